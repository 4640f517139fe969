/*
 * Each of the four odds fetches takes a nullable gameId and an isLoading flag; the Asia and size
 * fetches also take a nullable type.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballIndexFPresenter {
    //获取欧赔数据
    fun onGetEuropeData(gameId:String?,isLoading:Boolean)
    //获取亚盘数据
    fun onGetAsiaData(gameId:String?,type:String?,isLoading:Boolean)
    //获取大小指数
    fun onGetSizeData(gameId:String?,type:String?,isLoading:Boolean)
    //获取betfair指数
    fun onGetBetfairData(gameId:String?,isLoading:Boolean)
}
