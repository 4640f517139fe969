/*
 * Data class holding a channel id and name, so instances compare by value.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

data class PersonalChannelInfo(
        val id: String?,
        val name: String?) : Serializable
