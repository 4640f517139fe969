/*
 * Extends IBaseView with one callback that takes a more flag and a nullable fan list.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FollowItemBean

interface IMyFanFView : IBaseView {
    fun onFillFanList(more: Boolean, cls: List<FollowItemBean>?)
}
