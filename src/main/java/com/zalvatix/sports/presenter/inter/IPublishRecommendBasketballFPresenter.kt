/*
 * Contract with one call that gets basketball data and takes no arguments.
 */
package com.zalvatix.sports.presenter.inter

interface IPublishRecommendBasketballFPresenter {

    fun onGetBasketball()

}
