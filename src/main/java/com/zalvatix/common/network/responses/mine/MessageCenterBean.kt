/*
 * Holds an id and an avatar; unlike its neighbours, this class does not implement Serializable.
 */
package com.zalvatix.common.network.responses.mine

class MessageCenterBean(
        val id: Int,
        val avatar: String?
)
