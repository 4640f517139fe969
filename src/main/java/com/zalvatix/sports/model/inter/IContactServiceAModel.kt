/*
 * Declares reading the AppConfigurationResponse, the same result type that IAdAModel and
 * IApplicationProfileAModel fetch.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.AppConfigurationResponse

interface IContactServiceAModel {
    fun onGetConfiguration(callback: IResponseCallback<AppConfigurationResponse, String>)
}
