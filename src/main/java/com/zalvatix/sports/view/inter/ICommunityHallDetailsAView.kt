/*
 * Declares the callbacks for a community hall detail screen: the header, a page of items with a
 * more flag, and completion of praise and collect. Only collect reports a flag; praise completion
 * takes no arguments.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.community.CommunityHallDetailHeadBean
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean

interface ICommunityHallDetailsAView: IBaseView {

    fun onSetHallDetailsHeader(response: CommunityHallDetailHeadBean?)

    fun onSetHallDetailsList(more: Boolean, cls: List<CommunityHallDetailItemBean>?)

    fun onPraiseCompleted()

    fun onCollectCompleted(isFollow: Boolean)
}
