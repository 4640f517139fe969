/*
 * The event, summary and immediate-index fetches share one signature: an isLoading flag first,
 * then a nullable gameId.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballShowFPresenter {
    /*
    * 获取直播数据
    * */
    fun onGetEventData(isLoading:Boolean,gameId:String?)
    /*
    *获取概要数据
    * */
    fun onGetSummaryData(isLoading:Boolean,gameId:String?)
    /*
    *获取即时指数
    * */
    fun onGetImmediateIndex(isLoading:Boolean,gameId:String?)
}
