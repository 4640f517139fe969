/*
 * Contract with one call that gets a detail list for a team_id.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendBigDataDetailAPresenter {

    fun getDetailList(team_id: String)
}
