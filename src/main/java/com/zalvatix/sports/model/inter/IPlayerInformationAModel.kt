/*
 * Requests a PlayerABasicInfoBean for a nullable player id; the method returns Unit, so the bean
 * arrives only via the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.PlayerABasicInfoBean

interface IPlayerInformationAModel {
    fun onGetBasicInfo(
        playerId: String?,
        callback: IResponseCallback<PlayerABasicInfoBean, String>
    )
}
