/*
 * Analysis fetch takes a nullable gameId, so implementations must handle null.
 */
package com.zalvatix.sports.presenter.inter

interface IGamingAnalysisFPresenter {
    /**
     * 获取数据
     */
    fun onGetAnalysisData(gameId: String?)
}
