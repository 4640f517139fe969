/*
 * Contract to get ranking data and to fetch data with a more flag and a nullable gameType.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendEuropeExpertFPresenter {

    fun onGetRankingData()

    fun onGetData(more: Boolean, gameType: String?)

}
