/*
 * The European odds fetch takes only gameId, while the Asia and size fetches also need a type; all
 * arguments are non-null.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballIndexFPresenter {
    //获取欧赔数据
    fun onGetEuropeData(gameId:String)
    //获取亚盘数据
    fun onGetAsiaData(gameId:String,type:String)
    //获取大小指数
    fun onGetSizeData(gameId:String,type:String)
}
