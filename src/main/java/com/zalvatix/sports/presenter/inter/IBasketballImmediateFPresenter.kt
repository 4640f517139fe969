/*
 * Parameterless data and banner fetches, plus follow and unfollow keyed by non-null gameId.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballImmediateFPresenter {
    //获取数据
    fun onGet()
    //关注
    fun onFollow(gameId:String)
    //取消关注
    fun onUnFollow(gameId:String)
    //获取广告
    fun onGetAdBanner()
}
