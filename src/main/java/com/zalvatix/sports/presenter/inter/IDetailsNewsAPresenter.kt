/*
 * Hot and full lists are fetched by separate calls, each with its own more flag.
 */
package com.zalvatix.sports.presenter.inter

interface IDetailsNewsAPresenter {
    fun onHotGet(more:Boolean)
    fun onAllGet(more:Boolean)
}
