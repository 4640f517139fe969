/*
 * Same three signatures as IHomePageBasketballFPresenter, plus one extra parameterless fetch.
 */
package com.zalvatix.sports.presenter.inter

interface IHomePageFootballFPresenter {
    fun onGetHotMessage(more:Boolean)
    fun onGetTalent(category:String)
    fun onGetTopData()
    fun onGetWaveKing()
}
