/*
 * Extends IBaseView with one callback that takes a nullable list of ImmediateIndexSizeBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean

interface IFootballImmediateIndexSizeFView : IBaseView {
    fun onSetSizeData(model: List<ImmediateIndexSizeBean>?)
}
