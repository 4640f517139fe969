/*
 * One fetch of a PlayerATechnologyBean list for a nullable player id; the list arrives only
 * through the callback because nothing is returned.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.PlayerATechnologyBean

interface IPlayerInfoTechnologyFModel {
    fun onGetTechnologyData(
        playerId: String?,
        callback: IResponseCallback<List<PlayerATechnologyBean>, String>
    )
}
