/*
 * Declares one fetch driven only by a more flag.
 */
package com.zalvatix.sports.presenter.inter

interface IConsultingChildFPresenter {
    fun onGet(more:Boolean)
}
