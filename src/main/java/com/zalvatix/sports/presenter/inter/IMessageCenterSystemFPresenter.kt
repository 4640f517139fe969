/*
 * Contract with one fetch that takes a Boolean more flag and returns nothing.
 */
package com.zalvatix.sports.presenter.inter

interface IMessageCenterSystemFPresenter {

    fun onGet(more: Boolean)

}
