/*
 * onGet takes two adjacent Booleans, isFilter then isLoading, so callers should use named
 * arguments; follow calls need a non-null gameId.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballImmediateFPresenter {
    /*
    * 获取数据
    * */
    fun onGet(isFilter:Boolean,isLoading:Boolean)

    /*
    * 关注
    * */
    fun onFollow(gameId:String)
    /*
    * 取消关注
    * */
    fun onUnFollow(gameId:String)
    /*
    * 获取广告
    * */
    fun onGetAdBanner()
}
