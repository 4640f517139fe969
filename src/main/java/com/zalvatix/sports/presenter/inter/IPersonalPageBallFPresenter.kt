/*
 * Contract with three fetches, Europe, Asia and all, each taking member_id and a more flag.
 */
package com.zalvatix.sports.presenter.inter

interface IPersonalPageBallFPresenter {

    fun onGetEurope(member_id: String, more: Boolean)

    fun onGetAsia(member_id: String, more: Boolean)

    fun onGetAll(member_id: String, more: Boolean)
}
