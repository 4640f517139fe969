/*
 * Each of the three calls takes a nullable game_id, and only the data fetch also takes a more
 * flag.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballPredictionFPresenter {
    /*
    * 获取数据
    * */
    fun onGetData(more:Boolean,game_id:String?)

    /*
    * 获取AI预测数据
    * */
    fun onGetAIData(game_id: String?)
    /**
     * 取消订阅
     */
    fun onUnClock(game_id:String?)
}
