/*
 * Same shape as the basketball follow contract, with the Boolean named isLoading instead.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballFollowFPresenter {
    /*
    * 获取数据
    * */
    fun onGetData(isLoading:Boolean)
    /*
    * 关注
    * */
    fun onFollow(gameId:String)
    /*
    * 取消关注
    * */
    fun onUnFollow(gameId:String)
}
