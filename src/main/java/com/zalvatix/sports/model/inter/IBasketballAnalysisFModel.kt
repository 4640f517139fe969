/*
 * Declares fetching basketball analysis for a game; gameId is nullable, so implementations must
 * handle a null id.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballAnalysisBean

interface IBasketballAnalysisFModel {
    fun onGetAnalysisInfo(
        gameId: String?,
        callback: IResponseCallback<BasketballAnalysisBean, String>
    )
}
