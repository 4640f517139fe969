/*
 * Article search takes a more flag first, then a nullable keyword.
 */
package com.zalvatix.sports.presenter.inter

interface ICommunitySearchArticleFPresenter {
    fun onGetList(more: Boolean, keyword: String?)
}
