/*
 * Declares the callback that receives the list of community halls, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.community.CommunityHallResponse

interface ICommunityHallFView: IBaseView {

    fun onSetHallList(model: List<CommunityHallResponse>?)
}
