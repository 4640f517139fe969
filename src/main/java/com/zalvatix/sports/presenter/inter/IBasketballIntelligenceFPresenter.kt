/*
 * Intelligence fetch takes a non-null gameId, unlike the nullable one in the football contract.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballIntelligenceFPresenter {
    /**
     * 获取咨询数据
     */
    fun onGetIntelligenceData(gameId: String)
}
