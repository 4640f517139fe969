/*
 * Extends IBaseView with one callback that takes a nullable list of ImmediateIndexEuropeBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean

interface IFootballImmediateIndexEuropeFView : IBaseView {
    fun onSetEuropeData(model: List<ImmediateIndexEuropeBean>?)
}
