/*
 * Live data fetch takes a nullable gameId, so implementations must handle null.
 */
package com.zalvatix.sports.presenter.inter

interface IGamingShowFPresenter {
    /*
    * 获取直播数据
    * */
    fun onGetOtherData(gameId:String?)
}
