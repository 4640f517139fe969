/*
 * Declares one fetch driven only by a more flag.
 */
package com.zalvatix.sports.presenter.inter

interface IConsultingNewsFPresenter {
    fun onGet(more:Boolean)
}
