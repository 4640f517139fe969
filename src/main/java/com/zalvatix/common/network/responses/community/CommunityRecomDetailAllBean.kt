/*
 * Holds one comment with its author, a required reply and the reply count. zan_num and is_zan are
 * var and can change in place.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

class CommunityRecomDetailAllBean(
    val id: String,
    val member_id: String,
    val content: String,
    var zan_num: Int?,
    val member_info: CommunityMemberInfo?,
    val reply_comment: ReplyCommentBean,
    val created_date: String,
    val reply_comment_num: Int?,
    var is_zan: String,

) : Serializable {
    /**
     * Inner, so each reply keeps a reference to its enclosing comment bean.
     */
    inner class ReplyCommentBean(
        val id: String,
        val pid: String,
        val member_id: String,
        val content: String,
        val member_info: CommentsMemberInfo

    ) : Serializable {


    }


}
