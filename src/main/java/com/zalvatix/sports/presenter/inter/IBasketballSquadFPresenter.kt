/*
 * Lineup fetch takes a nullable gameId, so implementations must handle null.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballSquadFPresenter {
    /*
    * 获取阵容数据
    * */
    fun onGetSquadData(gameId:String?)
}
