/*
 * Lists a member's posts, replies and comments and acts on them. Each list call takes a more flag
 * and a nullable member id. The praise, comment-praise and share calls take post or comment ids.
 * Every method returns Unit, so results and String-typed failures reach the caller only through
 * the IResponseCallback it passes in.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityCommentsBean
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityPostBean
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityReplyBean

interface IPersonalPageCommunityFModel {
    fun onGetPostList(
        more: Boolean,
        memberId: String?,
        callback: IResponseCallback<List<PersonalPageCommunityPostBean>, String>
    )

    fun onGetReplyList(
        more: Boolean,
        memberId: String?,
        callback: IResponseCallback<List<PersonalPageCommunityReplyBean>, String>
    )

    fun onGetCommentsList(
        more: Boolean,
        memberId: String?,
        callback: IResponseCallback<List<PersonalPageCommunityCommentsBean>, String>
    )

    fun onPraise(
        postId: String,
        type: String,
        listener: IResponseCallback<String, String>
    )

    /**
     * Unlike onPraise, both the comment id and the type are nullable here, so an implementation
     * must accept null for either of them.
     */
    fun onCommentsPraise(
        commentId: String?,
        type: String?,
        listener: IResponseCallback<String, String>
    )

    fun onShare(
        postId: String?,
        listener: IResponseCallback<String, String>
    )
}
