/*
 * Declares two parameterless fetches, one for a banner and one for sort data.
 */
package com.zalvatix.sports.presenter.inter

interface ICommunityFPresenter {
    fun onGetAdBanner()
    fun onGetSortData()
}
