/*
 * Declares listing posts for a nullable channel id, following a channel, praising or sharing a
 * post, and loading the sort list.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean
import com.zalvatix.common.network.responses.community.CommunitySortBean

interface ICommunityGeneralFModel {
    fun onGetList(
        more: Boolean,
        channelId: String?,
        callback: IResponseCallback<List<CommunityHallDetailItemBean>, String>
    )

    /**
     * channelId is non-null here although onGetList accepts null, so callers must have the id
     * before following.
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

    fun onShare(
        postId: String,
        listener: IResponseCallback<String, String>
    )

    fun onGetSort(callback: IResponseCallback<List<CommunitySortBean>, String>)
}
