/*
 * Declares the callback that receives the combined community search result, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.community.CommunitySearchAllResponse

interface ICommunitySearchAllFView: IBaseView {

    fun onSetAllList(model: CommunitySearchAllResponse?)
}
