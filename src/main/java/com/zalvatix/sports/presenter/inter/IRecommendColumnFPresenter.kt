/*
 * Contract with one call that gets banner data and takes no arguments.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendColumnFPresenter {

    fun onGetBannerData()

}
