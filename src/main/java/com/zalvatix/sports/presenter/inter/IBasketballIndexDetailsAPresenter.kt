/*
 * Two trend fetches share nullable gameId and companyId; only the first adds a type.
 */
package com.zalvatix.sports.presenter.inter

interface IBasketballIndexDetailsAPresenter {
    //获取走势数据
    fun onGetASDetails(gameId:String?,companyId:String?,type:String?)
    //获取走势数据
    fun onGetEDetails(gameId:String?,companyId:String?)
}
