/*
 * Contract with football and basketball fetches that share one signature: a more flag,
 * is_recommend, username and an isLoading flag.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendTalentSuperFPresenter {

    fun onGetSuperFootball(more: Boolean, is_recommend: String, username: String, isLoading: Boolean)

    fun onGetSuperBasketball(more: Boolean, is_recommend: String, username: String, isLoading: Boolean)

}
