/*
 * Declares loading a channel header and its post list, following the channel, and praising or
 * sharing a post.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunityHallDetailHeadBean
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean

interface ICommunityHallDetailsAModel {
    fun onGetHeader(
        channelId: String?,
        callback: IResponseCallback<CommunityHallDetailHeadBean, String>
    )

    fun onGetList(
        more: Boolean,
        channelId: String?,
        callback: IResponseCallback<List<CommunityHallDetailItemBean>, String>
    )

    /**
     * channelId must be non-null here, while onGetHeader and onGetList accept null.
     */
    fun onCollect(
        channelId: String,
        type: String,
        listener: IResponseCallback<String, String>
    )

    fun onPraise(
        postId: String,
        type: String,
        listener: IResponseCallback<String, String>
    )

    /**
     * Unlike onPraise, postId is nullable here, so implementations must accept a null id.
     */
    fun onShare(
        postId: String?,
        listener: IResponseCallback<String, String>
    )
}
