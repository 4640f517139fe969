/*
 * Hot messages take a more flag, talent takes a category, and top data takes nothing.
 */
package com.zalvatix.sports.presenter.inter

interface IHomePageBasketballFPresenter {
    fun onGetHotMessage(more:Boolean)
    fun onGetTalent(category:String)
    fun onGetTopData()

}
