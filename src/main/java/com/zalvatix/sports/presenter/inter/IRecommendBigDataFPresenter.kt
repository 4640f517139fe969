/*
 * Contract with one call that gets ads and takes no arguments.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendBigDataFPresenter {

    fun getAds()

}
