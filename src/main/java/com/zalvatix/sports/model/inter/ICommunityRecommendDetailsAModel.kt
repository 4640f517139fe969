/*
 * Declares the operations for a single post: loading it and its list, following, commenting and
 * replying, praising and sharing posts or comments, and reporting. Every id and text argument is
 * nullable, so implementations must check for null before use. Each result comes back only through
 * an IResponseCallback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunityRecomDetailAllBean
import com.zalvatix.common.network.responses.community.CommunityRecommendDetailsBean

interface ICommunityRecommendDetailsAModel {
    fun onGetData(
        postId: String?,
        callback: IResponseCallback<CommunityRecommendDetailsBean, String>
    )

    fun onGetList(
        more: Boolean,
        postId: String?,
        callback: IResponseCallback<List<CommunityRecomDetailAllBean>, String>
    )

    /**
     * The id is spelled foucsId here, as in IDetailsBallAModel, and it is nullable, unlike
     * channelId in the community follow calls.
     */
    fun onCollect(
        foucsId: String?,
        type: String?,
        listener: IResponseCallback<String, String>
    )

    fun onCommentPost(
        postId: String?,
        content: String?,
        listener: IResponseCallback<String, String>
    )

    /**
     * Comment praise takes a commentId, like onReplyComment, while comment share takes postId here.
     */
    fun onCommentsPraise(
        commentId: String?,
        type: String?,
        listener: IResponseCallback<String, String>
    )

    fun onCommentsShare(
        postId: String?,
        listener: IResponseCallback<String, String>
    )

    /**
     * Replies are keyed by commentId, while onCommentPost is keyed by postId.
     */
    fun onReplyComment(
        commentId: String?,
        content: String?,
        listener: IResponseCallback<String, String>
    )

    fun onPostPraise(
        postId: String?,
        type: String?,
        listener: IResponseCallback<String, String>
    )

    /**
     * Only this callback has a nullable first type parameter, so a null value can arrive there.
     */
    fun onPostShare(
        postId: String?,
        listener: IResponseCallback<String?, String>
    )

    fun onReportPost(
        postId: String?,
        report_ids: String?,
        listener: IResponseCallback<String, String>
    )
}
