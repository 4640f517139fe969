/*
 * Contract with one fetch that takes a memberId and a Boolean more flag.
 */
package com.zalvatix.sports.presenter.inter

interface IPersonalPageArticleFPresenter {

    fun onGet(memberId: String, more: Boolean)
}
