/*
 * Follow and unfollow require a non-null gameId, while the data fetch takes only a Boolean.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballFollowFPresenter {
    /*
    * 获取数据
    * */
    fun onGetData(hideLoad:Boolean)
    /*
    * 关注
    * */
    fun onFollow(gameId:String)
    /*
    * 取消关注
    * */
    fun onUnFollow(gameId:String)
}
