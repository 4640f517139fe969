/*
 * Corner fetch takes a non-null gameId and an isHalf string.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballImmediateIndexCornerFPresenter {
    /*
    * 获取角球数据
    * */
    fun onGetCornerData(gameId: String, isHalf: String)
}
