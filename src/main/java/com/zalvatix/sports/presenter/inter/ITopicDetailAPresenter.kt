/*
 * Contract with one list fetch that takes a more flag and a nullable id.
 */
package com.zalvatix.sports.presenter.inter

interface ITopicDetailAPresenter {

    fun onGetList(more: Boolean, id: String?)

}
