/*
 * Contract with two fetches, talent and super, each taking a more flag and gameType.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendColumnTalentFPresenter {

    fun onGetTalentData(more: Boolean, gameType: String)

    fun onGetSuperData(more: Boolean, gameType: String)

}
