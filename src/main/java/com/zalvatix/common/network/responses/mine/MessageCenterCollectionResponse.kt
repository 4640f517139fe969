/*
 * Serializable holder of nullable title, time and money strings.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

class MessageCenterCollectionResponse(
    val title: String?,
    val time: String?,
    val money: String?
) : Serializable
