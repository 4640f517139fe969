/*
 * A single PlayerAInfoBean is requested for a nullable player id and delivered through the
 * callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.PlayerAInfoBean

interface IPlayerInfoPlayerDataFModel {
    fun onGetInfo(
        playerId: String?,
        callback: IResponseCallback<PlayerAInfoBean, String>
    )
}
