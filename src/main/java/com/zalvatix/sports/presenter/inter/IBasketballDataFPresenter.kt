/*
 * Data fetch takes a nullable gameId, so implementations must handle null.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballDataFPresenter {

    /**
     * 获取数据
     */
    fun onGetData(gameId:String?)
}
