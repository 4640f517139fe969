/*
 * Index fetch takes a nullable gameId and a nullable type.
 */
package com.zalvatix.sports.presenter.inter

interface IGamingIndexFPresenter {
    /**
     * 获取直播中指数
     */
    fun onGetIndexData(gameId: String?, type: String?)
}
