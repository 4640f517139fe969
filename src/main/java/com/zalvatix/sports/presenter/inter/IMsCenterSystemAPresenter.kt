/*
 * Contract with one fetch that takes a Boolean more flag and returns nothing.
 */
package com.zalvatix.sports.presenter.inter

interface IMsCenterSystemAPresenter {

    fun onGet(more: Boolean)
}
