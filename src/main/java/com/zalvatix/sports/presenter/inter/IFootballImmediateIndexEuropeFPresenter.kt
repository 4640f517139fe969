/*
 * European odds fetch takes a non-null gameId and an isHalf string.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballImmediateIndexEuropeFPresenter {
    /*
    * 获取欧赔数据
    * */
    fun onGetEuropeData(gameId: String, isHalf: String)
}
