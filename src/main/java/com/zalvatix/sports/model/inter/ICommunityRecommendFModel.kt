/*
 * Declares listing recommended posts with a Boolean more flag, praising a post and sharing one.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunityRecommendBean

interface ICommunityRecommendFModel {
    fun onGetList(
        more: Boolean,
        callback: IResponseCallback<List<CommunityRecommendBean>, String>
    )

    fun onPraise(
        postId: String,
        type: String,
        listener: IResponseCallback<String, String>
    )

    /**
     * postId is nullable here but non-null in onPraise.
     */
    fun onShare(
        postId: String?,
        listener: IResponseCallback<String, String>
    )
}
