/*
 * Bundles one comment with a page of replies, both built from the same nested reply type; every
 * field is nullable.
 */
package com.zalvatix.common.network.responses.community

import com.zalvatix.common.network.responses.ResponsePage
import java.io.Serializable

class CommunityAllReplyResponse(
    val post_comment: CommunityAllReplyBean?,
    val reply_comment: ResponsePage<CommunityAllReplyBean>?
) : Serializable {
    /**
     * Inner, so each instance keeps a reference to its enclosing response; zan_num and is_zan are
     * mutable.
     */
    inner class CommunityAllReplyBean(
        val id: String?,
        val member_id: String?,
        val content: String?,
        var zan_num: Int?,
        val member_info: MemberInfo?,
        val created_date: String?,
        var is_zan: String?
    ) : Serializable

    inner class MemberInfo(
        val id: String?,
        val username: String?,
        val head_image: String?
    ) : Serializable
}
