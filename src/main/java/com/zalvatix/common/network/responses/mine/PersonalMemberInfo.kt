/*
 * Data class holding a member's id, name and head image, so instances compare by value.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

data class PersonalMemberInfo(
        val id: String?,
        val username: String?,
        val head_image: String?) : Serializable
