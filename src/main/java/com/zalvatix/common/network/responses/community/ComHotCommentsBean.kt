/*
 * Describes one comment as a serializable data class; zan_num and is_zan are var, so they can be
 * updated on an existing instance.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

data class ComHotCommentsBean(
    val id: String?,
    val member_id: String?,
    val content: String?,
    var zan_num: Int?,
    val member_info: CommunityMemberInfo?,
    val reply_comment: ReplyCommentBean?,
    val created_date: String?,
    val reply_comment_num: Int?,
    var is_zan: String?,
) : Serializable {
    /**
     * As an inner class, each instance needs an enclosing ComHotCommentsBean.
     */
    inner class ReplyCommentBean(
        val id: String?,
        val pid: String?,
        val member_id: String?,
        val content: String?,
        val member_info: CommentsMemberInfo?,
    ) : Serializable
}
