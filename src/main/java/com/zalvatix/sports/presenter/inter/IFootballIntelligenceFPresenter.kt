/*
 * Regular and exclusive intelligence fetches each take a nullable gameId.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballIntelligenceFPresenter {
    /**
     * 获取咨询数据
     */
    fun onGetIntelligenceData(gameId: String?)
    /**
     * 获取独家咨询数据
     */
    fun onGetIntelligenceSoleData(gameId: String?)
}
