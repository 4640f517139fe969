/*
 * Contract to load tabs and lists by league; the second overload adds an isForceRequest flag.
 */
package com.zalvatix.sports.presenter.inter

interface IRecommendBigDataWaveFPresenter {

    fun getListTab()

    fun getList(league: String)

    fun getList(league: String, isForceRequest: Boolean)
}
