/*
 * Called when the app configuration fetch succeeds; the response itself may still be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.AppConfigurationResponse

interface IPrivacyAgreementAView: IBaseView {
    fun onGetAppConfigurationSuccess(response: AppConfigurationResponse?)
}
