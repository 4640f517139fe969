/*
 * Extends IBaseView with one callback for a nullable FootballShowBasicInfoBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballShowBasicInfoBean

interface IFootballShowAView : IBaseView {
    fun onLoadBasicInfoCompleted(model: FootballShowBasicInfoBean?)
}
