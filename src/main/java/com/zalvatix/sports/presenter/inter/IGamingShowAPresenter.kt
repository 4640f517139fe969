/*
 * Basic info requires a non-null game_id, unlike the nullable id in the football and basketball
 * show contracts.
 */
package com.zalvatix.sports.presenter.inter

interface IGamingShowAPresenter {
    /*
    * 获取基础数据
    * */
    fun onGetBasicInfo(game_id: String)
    /*
    * 关注
    * */
    fun onFollow(gameId:String)
    /*
    * 取消关注
    * */
    fun onUnFollow(gameId:String)
}
