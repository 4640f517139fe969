/*
 * Declares loading replies for a nullable comment id with a Boolean more flag, and praising or
 * sharing a comment.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunityAllReplyResponse

interface ICommunityAllReplyAModel {
    fun onGetList(
        more: Boolean,
        commentId: String?,
        callback: IResponseCallback<CommunityAllReplyResponse, String>
    )

    /**
     * type is non-null while commentId may be null, so callers must always supply a type.
     */
    fun onCommentsPraise(
        commentId: String?,
        type: String,
        listener: IResponseCallback<String, String>
    )

    fun onCommentsShare(
        commentId: String?,
        listener: IResponseCallback<String, String>
    )
}
