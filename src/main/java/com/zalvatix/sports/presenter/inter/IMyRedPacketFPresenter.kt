/*
 * Contract with one fetch that takes a more flag and a nullable type String.
 */
package com.zalvatix.sports.presenter.inter

interface IMyRedPacketFPresenter {

    fun onGet(more: Boolean, type: String?)

}
