/*
 * Contract with one call that gets selectable data for a nullable coin String.
 */
package com.zalvatix.sports.presenter.inter

interface ISelectUseRedPacketAPresenter {

    fun onGetSelectData(coin: String?)

}
