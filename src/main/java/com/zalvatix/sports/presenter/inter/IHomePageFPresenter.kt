/*
 * Declares home page fetches: the overall and top data fetches take no arguments. The three
 * channel lists, for picks, users and news, each take a more flag and a gameType string.
 */
package com.zalvatix.sports.presenter.inter

interface IHomePageFPresenter {
    /*
    * 获取首页数据
    * */
    fun onGetData()
    /*
    * 获取频道精选
    * */
    fun onGetChannelRecommendData(more:Boolean,gameType:String)
    /*
    * 获取频道用户
    * */
    fun onGetChannelUserData(more:Boolean,gameType:String)
    /*
    * 获取频道快讯
    * */
    fun onGetChannelNewsData(more:Boolean,gameType:String)
    /*
    * 获取Top数据
    * */
    fun onGetTopData()
}
