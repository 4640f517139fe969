/*
 * The basic data fetch takes a nullable gameId, while both same-index fetches also require a
 * non-null companyId and number.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballDataFPresenter {
    /*
    * 获取基础数据
    * */
    fun onGetData(gameId: String?)

    /*
    * 比相同战初盘
    * */
    fun onGetSameIndex(gameId: String?, companyId: String, number: String)
    /*
    * 比相同战初盘
    * */
    fun onGetSameIndexCompany(gameId: String?, companyId: String, number: String)
}
