/*
 * Gathers the four index fetches each declared alone elsewhere; each takes a non-null gameId and
 * isHalf, matching the separate contracts except the nullable size one.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballImmediateIndexFPresenter {
    /*
    * 获取欧赔数据
    * */
    fun onGetEuropeData(gameId: String, isHalf: String)
    /*
    * 获取亚让数据
    * */
    fun onGetLetData(gameId: String, isHalf: String)
    /*
    * 获取大小数据
    * */
    fun onGetSizeData(gameId: String, isHalf: String)
    /*
    * 获取角球数据
    * */
    fun onGetCornerData(gameId: String, isHalf: String)
}
