/*
 * Handicap fetch takes a non-null gameId and an isHalf string.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballImmediateIndexLetBallFPresenter {
    /*
    * 获取让球数据
    * */
    fun onGetLetData(gameId: String, isHalf: String)
}
