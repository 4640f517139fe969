/*
 * Fetches one player's technical statistics from DataService. The call is registered with addCall,
 * enqueued, and answered through DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.PlayerATechnologyBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPlayerInfoTechnologyFModel

class PlayerInfoTechnologyFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service),
    IPlayerInfoTechnologyFModel {

    /**
     * 球员技术统计
     */
    override fun onGetTechnologyData(
        playerId: String?,
        callback: IResponseCallback<List<PlayerATechnologyBean>, String>
    ) {
        // playerId is nullable and is forwarded unchanged; nothing here checks it.
        val c = service.onGetPlayerListATechnology(playerId)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
