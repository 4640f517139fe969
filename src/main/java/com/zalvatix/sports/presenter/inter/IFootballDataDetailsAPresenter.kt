/*
 * Details fetch takes four nullable strings: game, company, type and number.
 */
package com.zalvatix.sports.presenter.inter

interface IFootballDataDetailsAPresenter {
    fun onGetDetailsInfo(gameId: String?,companyId:String?,type:String?,number:String?)
}
