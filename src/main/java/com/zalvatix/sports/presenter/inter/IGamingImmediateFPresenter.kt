/*
 * Data fetch takes an isLoading flag, the banner fetch is parameterless, and follow calls require
 * a non-null gameId.
 */
package com.zalvatix.sports.presenter.inter

interface IGamingImmediateFPresenter {
    /*
    * 获取数据
    * */
    fun onGet(isLoading:Boolean)
    /*
    * 关注
    * */
    fun onFollow(gameId:String)
    /*
    * 取消关注
    * */
    fun onUnFollow(gameId:String)
    /*
    * 广告获取
    * */
    fun onGetAdBanner()
}
