/*
 * Extends IBaseView with one callback for a nullable GamingAnalysisBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.GamingAnalysisBean

interface IGamingAnalysisFView : IBaseView {
    fun onSetAnalysisData(response: GamingAnalysisBean?)
}
