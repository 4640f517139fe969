/*
 * Declares one load call; the activity passes more false to reload and true for the next page.
 */
package com.zalvatix.sports.presenter.inter

interface IDetailsChildAPresenter {

    fun onGet(more: Boolean)

}
