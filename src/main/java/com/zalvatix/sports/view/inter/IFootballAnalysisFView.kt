/*
 * Extends IBaseView with a no-argument completion signal and a callback for a nullable analysis
 * model.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballAnalysisBean

interface IFootballAnalysisFView : IBaseView {
    fun onLoadCompleted()

    fun onFillAnalysisInfo(model: FootballAnalysisBean?)
}
