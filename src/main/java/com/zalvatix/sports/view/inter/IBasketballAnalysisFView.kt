/*
 * Declares the callback that receives basketball analysis data, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballAnalysisBean

interface IBasketballAnalysisFView: IBaseView {
    fun onFillAnalysisInfo(model: BasketballAnalysisBean?)
}
