/*
 * Declares a single operation whose AppConfigurationResponse result reaches the caller only
 * through its callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.AppConfigurationResponse

interface IApplicationProfileAModel {
    fun onGetAppConfiguration(callback:IResponseCallback<AppConfigurationResponse,String>)
}
