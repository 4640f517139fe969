/*
 * Issues the requests behind the ad screen through WelcomeService: app configuration, the start-up
 * ad list and a token refresh. Each call is passed to addCall before it is enqueued. The first two
 * requests hand their results to the caller's callback through DefaultHttpCallBack. The token
 * refresh has no caller callback and writes a new token to shared storage itself.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.TokenModel
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.AppStartADResponse
import com.zalvatix.common.network.services.WelcomeService
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IAdAModel

/**
 * 广告页: app configuration, the start-up ad list and the token refresh.
 */
class AdAModelImpl(service: Class<WelcomeService>) : BaseModel<WelcomeService>(service), IAdAModel {

    override fun onGetAppConfiguration(callback: IResponseCallback<AppConfigurationResponse, String>) {
        val c = service.onGetAppConfiguration()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    override fun onGetAdBanners(callback: IResponseCallback<List<AppStartADResponse>, String>) {
        // Requests the list for the placement named by LaunchAModelImpl.AD_SIGN_START.
        val c = service.onGetBanners(LaunchAModelImpl.AD_SIGN_START)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * 刷新token: a new token replaces the stored one; on failure the stored token stays.
     */
    override fun onRefreshToken() {
        // Without an app context or a stored token, nothing is sent and nothing is reported.
        val context = App.context ?: return
        val token = AccountUtil.getToken(context)
        if (token.isNullOrBlank()) return
        val c = service.onRefreshToken(token)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(object : IResponseCallback<TokenModel, String> {
            override fun onResponse(response: TokenModel?) {
                // A null response also fails this test, so only a token with a non-blank
                // access_token is stored, saved whole under Constant.MODEL_TOKEN_MODEL.
                if (!response?.access_token.isNullOrBlank()) {
                    SPUtil.putValue(context, Constant.MODEL_TOKEN_MODEL, response)
                }
            }

            override fun onFailure(failure: String?) {
                // Failures are only logged.
                DLog.d("exception", failure.toString())
            }
        }))
    }
}
