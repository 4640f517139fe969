/*
 * Declares a combined search keyed by a nullable keyword.
 */
package com.zalvatix.sports.presenter.inter

interface ICommunitySearchAllFPresenter {
    fun onGetAllSearchData(keyword:String?)
}
