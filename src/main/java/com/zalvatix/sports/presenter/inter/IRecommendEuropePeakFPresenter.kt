package com.zalvatix.sports.presenter.inter

interface IRecommendEuropePeakFPresenter {

    /**
     * The String parameter is named toString; it is a parameter, not a call to Any.toString.
     */
    fun onGetList(more: Boolean, toString: String?, predict_user: Boolean)

}
