/*
 * Prediction fetch takes a more flag and a non-null game_id.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballPredictionFPresenter {
    /**
     * 获取预测数据
     */
    fun onGetData(more:Boolean,game_id:String)
}
