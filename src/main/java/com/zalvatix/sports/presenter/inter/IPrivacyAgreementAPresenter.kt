/*
 * Contract with one call that gets the app configuration and returns nothing.
 */
package com.zalvatix.sports.presenter.inter

interface IPrivacyAgreementAPresenter {
    
    fun onGetAppConfiguration()
}
