/*
 * Declares three load calls that each take a more flag; onGet and onGetSuper also take type,
 * is_recommend and username strings.
 */
package com.zalvatix.sports.presenter.inter

interface IConsultingFootballFPresenter {

    fun onGet(more: Boolean, type: String, is_recommend: String, username: String)

    fun onGetSuper(more: Boolean, type: String, is_recommend: String, username: String)

    fun onGetEvenRed(more: Boolean)

}
