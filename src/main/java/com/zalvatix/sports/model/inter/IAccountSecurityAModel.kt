/*
 * Declares reading a bind status and binding two kinds of account; each call returns nothing, so
 * any result reaches the caller only through its IResponseCallback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.WABindStatusResponse

interface IAccountSecurityAModel {
    fun onGetBindStatus(callback:IResponseCallback<WABindStatusResponse,String>)
    fun onBindAliAccount(aliInfo: String,callback:IResponseCallback<String,String>)
    /**
     * Takes the OpenID and token as two separate strings, unlike the single aliInfo string of
     * onBindAliAccount.
     */
    fun onBindWechat(
        openId: String,
        token: String,
        callback:IResponseCallback<String,String>
    )
}
