/*
 * Extends IBaseView with one callback that takes a nullable list of ImmediateIndexCornerBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean

interface IFootballImmediateIndexCornerFView : IBaseView {
    fun onSetCornerData(model: List<ImmediateIndexCornerBean>?)
}
