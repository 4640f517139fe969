/*
 * Unlike the other single index contracts, both gameId and isHalf are nullable here.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballImmediateIndexSizeFPresenter {
    /*
    * 获取大小数据
    * */
    fun onGetSizeData(gameId: String?, isHalf: String?)
}
