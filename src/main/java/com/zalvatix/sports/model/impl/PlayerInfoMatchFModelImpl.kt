/*
 * Fetches one player's match schedule from DataService. The call is registered with addCall,
 * enqueued, and answered through DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.PlayerAScheduleBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPlayerInfoMatchFModel

class PlayerInfoMatchFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service),
    IPlayerInfoMatchFModel {

    /**
     * 球员赛程
     */
    override fun onGetMatchData(
        playerId: String?,
        callback: IResponseCallback<List<PlayerAScheduleBean>, String>
    ) {
        // playerId is nullable and is forwarded unchanged; nothing here checks it.
        val c = service.onGetPlayerListASchedule(playerId)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
