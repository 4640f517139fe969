/*
 * Contract with one fetch that takes a Boolean more flag and returns nothing.
 */
package com.zalvatix.sports.presenter.inter

interface IMsCenterDynamicAPresenter {

    fun onGet(more: Boolean)
}
