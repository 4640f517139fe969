/*
 * A parameterless request for the AppConfigurationResponse, whose result reaches the caller only
 * through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.AppConfigurationResponse

interface IPrivacyAgreementAModel {
    fun onGetAppConfiguration(
        callback: IResponseCallback<AppConfigurationResponse, String>
    )
}
