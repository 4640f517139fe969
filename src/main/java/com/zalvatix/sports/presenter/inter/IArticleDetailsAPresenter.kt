package com.zalvatix.sports.presenter.inter

/**
 * The id is a String here, while IDetailsBallAPresenter fetches by an Int id.
 */
interface IArticleDetailsAPresenter {
    /**
     * 获取快讯详情
     * @param id String
     */
    fun onGetNewsDetail(id:String)
}
