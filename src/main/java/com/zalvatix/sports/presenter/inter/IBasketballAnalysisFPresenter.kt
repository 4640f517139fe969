/*
 * Analysis fetch takes a nullable gameId, so implementations must accept a missing id.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballAnalysisFPresenter {
    /*
    * 获取数据
    * */
    fun onGetAnalysisInfo(gameId: String?)
}
