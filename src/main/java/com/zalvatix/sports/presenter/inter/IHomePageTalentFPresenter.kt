/*
 * Talent fetch takes a gameType and a category string.
 */
package com.zalvatix.sports.presenter.inter

interface IHomePageTalentFPresenter {
    fun onGetTalent(gameType:String,category:String)
}
