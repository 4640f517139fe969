/*
 * Contract to get all specials, recommendations by more flag and gameType, and specials by more
 * flag.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendColumnSpecialFPresenter {

    fun onGetAllSpecial()

    fun onGetRecommend(more: Boolean, gameType: String)

    fun onGetSpecial(more: Boolean)

}
