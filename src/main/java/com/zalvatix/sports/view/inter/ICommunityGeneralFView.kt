/*
 * Declares the callbacks for a general community list: sort entries, a page of hall items with a
 * more flag, and completion of praise and collect. Praise completion carries the item id, the
 * praise state and a success flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean
import com.zalvatix.common.network.responses.community.CommunitySortBean

interface ICommunityGeneralFView: IBaseView {

    fun onSetSortData(response: List<CommunitySortBean>?)

    fun onSetHallDetailsList(more: Boolean, cls: List<CommunityHallDetailItemBean>?)

    fun onPraiseCompleted(id: String, isPraise: Boolean, isSuccess: Boolean)

    fun onCollectCompleted(isFollow: Boolean)
}
