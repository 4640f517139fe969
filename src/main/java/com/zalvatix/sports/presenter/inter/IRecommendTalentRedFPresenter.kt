/*
 * Contract with football and basketball fetches, each taking a more flag and an isLoading flag.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendTalentRedFPresenter {

    fun onGetFootballEvenRed(more: Boolean, isLoading: Boolean)

    fun onGetBasketballEvenRed(more: Boolean, isLoading: Boolean)

}
