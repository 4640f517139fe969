/*
 * Declares the single call that fetches esports analysis for one game, with a nullable gameId, as
 * a GamingAnalysisBean.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.GamingAnalysisBean

//电竞分析
interface IGamingAnalysisFModel {
    fun onGetAnalysisData(
        gameId: String?,
        callback: IResponseCallback<GamingAnalysisBean, String>
    )
}
