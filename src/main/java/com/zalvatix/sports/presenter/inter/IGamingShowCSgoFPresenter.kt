/*
 * Both fetches take a nullable gameId, and the text fetch adds a nullable index.
 */
package com.zalvatix.sports.presenter.inter

interface IGamingShowCSgoFPresenter {
    /*
    * 获取事件 指数
    * */
    fun onGetCSGoData(gameId:String?)
    /*
    * 获取即时图文
    * */
    fun onGetCSGoWordData(gameId:String?,index:String?)
}
