/*
 * Declares fetching a FootballAnalysisBean for a nullable game id, with the same shape as the
 * basketball analysis model.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballAnalysisBean

interface IFootballAnalysisFModel {
    fun onGetAnalysisInfo(
        gameId: String?,
        callback: IResponseCallback<FootballAnalysisBean, String>
    )
}
