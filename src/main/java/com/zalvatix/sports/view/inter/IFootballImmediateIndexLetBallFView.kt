/*
 * Extends IBaseView with one callback that takes a nullable list of ImmediateIndexLetBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.ImmediateIndexLetBean

interface IFootballImmediateIndexLetBallFView : IBaseView {
    fun onSetLetData(model: List<ImmediateIndexLetBean>?)
}
