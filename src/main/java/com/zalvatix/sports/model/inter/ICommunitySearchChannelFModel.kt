/*
 * Declares searching channels by a nullable keyword with a Boolean more flag, returning a list of
 * CommunitySearchChannelBean.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunitySearchChannelBean

interface ICommunitySearchChannelFModel {
    fun onGetList(
        more: Boolean, keyword: String?,
        callback: IResponseCallback<List<CommunitySearchChannelBean>, String>
    )
}
