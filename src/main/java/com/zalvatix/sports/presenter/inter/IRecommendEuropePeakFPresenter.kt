/*
 * Contract with one list fetch that takes a more flag, a nullable username and a predict_user
 * flag.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendEuropePeakFPresenter {

    fun onGetList(more: Boolean, username: String?, predict_user: Boolean)

}
