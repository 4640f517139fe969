/*
 * Nullable author fields; as a data class it compares by value.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

data class CommunityMemberInfo (
    val id  : String? ,
    val username: String?,
    val head_image : String?,

) : Serializable
