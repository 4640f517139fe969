/*
 * Extends IBaseView with one callback that takes a more flag and a nullable follow list.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FollowItemBean

interface IMyFollowFView : IBaseView {
    fun onFillFollowList(more: Boolean, cls: List<FollowItemBean>?)
}
