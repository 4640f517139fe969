/*
 * Holds a non-null Int id; unlike its neighbours it does not implement Serializable.
 */
package com.zalvatix.common.network.responses

class HFLBean(
        val id: Int
)
