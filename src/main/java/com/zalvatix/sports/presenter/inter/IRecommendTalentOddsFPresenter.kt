/*
 * Contract with football and basketball fetches that share one signature: a more flag, type,
 * is_recommend, username and an isLoading flag.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendTalentOddsFPresenter {

    fun onGetFootball(more: Boolean, type: String, is_recommend: String, username: String, isLoading: Boolean)

    fun onGetBasketball(more: Boolean, type: String, is_recommend: String, username: String, isLoading: Boolean)

}
