/*
 * Declares a single parameterless share call.
 */
package com.zalvatix.sports.presenter.inter

interface IInvitationAPresenter {
    fun onShare()
}
