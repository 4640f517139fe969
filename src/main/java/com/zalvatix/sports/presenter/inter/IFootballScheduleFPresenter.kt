/*
 * Schedule fetch takes a date and an isLoading flag; follow calls require a non-null gameId.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballScheduleFPresenter {
    /*
    * 获取数据
    * */
    fun onGetData(date:String,isLoading:Boolean)
    /*
    * 关注
    * */
    fun onFollow( gameId:String)
    /*
    * 、取消关注
    * */
    fun onUnFollow(gameId:String)
}
