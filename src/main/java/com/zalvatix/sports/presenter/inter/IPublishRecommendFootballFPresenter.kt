/*
 * Contract with two calls that get football data and Europe football data, neither taking
 * arguments.
 */
package com.zalvatix.sports.presenter.inter

interface IPublishRecommendFootballFPresenter {

    fun onGetFootball()

    fun onGetFootballEurope()

}
