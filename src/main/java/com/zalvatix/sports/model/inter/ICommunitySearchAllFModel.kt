/*
 * Declares one search call that delivers a CommunitySearchAllResponse for a nullable keyword
 * through its callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunitySearchAllResponse

interface ICommunitySearchAllFModel {
    fun onGetSearchAllData(
        keyword: String?,
        callback: IResponseCallback<CommunitySearchAllResponse, String>
    )
}
