/*
 * Serializable data class holding a commenter's id, username and head image.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

data class CommentsMemberInfo(
        val id: String?,
        val username: String?,
        val head_image: String?,
) : Serializable
