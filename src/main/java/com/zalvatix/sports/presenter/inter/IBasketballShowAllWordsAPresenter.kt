/*
 * Text-and-picture live fetch takes a nullable gameId.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballShowAllWordsAPresenter {
    /*
    * 获取图文直播
    * */
    fun onGetAllWordsShowData(gameId:String?)
}
