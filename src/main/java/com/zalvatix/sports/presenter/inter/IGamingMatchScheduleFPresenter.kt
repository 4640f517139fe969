/*
 * Unlike the basketball schedule contract, this data fetch adds an isLoading flag after the date.
 */
package com.zalvatix.sports.presenter.inter

interface IGamingMatchScheduleFPresenter {
    //获取数据
    fun onGetData(date:String,isLoading:Boolean)
    //关注
    fun onFollow( gameId:String)
    //、取消关注
    fun onUnFollow(gameId:String)
}
