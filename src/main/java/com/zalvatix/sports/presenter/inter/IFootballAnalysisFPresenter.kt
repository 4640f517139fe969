/*
 * Analysis fetch takes a nullable gameId, so implementations must handle null.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballAnalysisFPresenter {
    fun onGetAnalysisInfo(gameId: String?)
}
