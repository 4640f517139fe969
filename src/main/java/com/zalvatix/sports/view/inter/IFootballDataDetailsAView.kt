/*
 * Extends IBaseView with one callback that delivers a nullable list of FootballDataDetailsBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballDataDetailsBean

interface IFootballDataDetailsAView : IBaseView {
    fun onLoadDetailsCompleted(model: List<FootballDataDetailsBean>?)
}
