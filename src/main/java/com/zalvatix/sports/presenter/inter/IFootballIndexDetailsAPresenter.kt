/*
 * Same signatures as IBasketballIndexDetailsAPresenter, with every argument nullable.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballIndexDetailsAPresenter {
    //获取走势数据
    fun onGetASDetails(gameId:String?,companyId:String?,type:String?)
    //获取走势数据
    fun onGetEDetails(gameId:String?,companyId:String?)
}
