/*
 * Schedule fetch takes only a date; follow calls require a non-null gameId.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballMatchScheduleFPresenter {
    //获取数据
    fun onGetData(date:String)
    //关注
    fun onFollow( gameId:String)
    //、取消关注
    fun onUnFollow(gameId:String)
}
