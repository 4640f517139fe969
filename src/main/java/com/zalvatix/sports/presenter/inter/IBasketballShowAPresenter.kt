/*
 * Basic info accepts a nullable gameId, but follow and unfollow require a non-null one.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballShowAPresenter {
    /*
    * 获取基础数据
    * */
    fun onGetBasicInfo(gameId: String?)
    /*
    * 关注
    * */
    fun onFollow(gameId:String)
    /*
    * 取消关注
    * */
    fun onUnFollow(gameId:String)
}
