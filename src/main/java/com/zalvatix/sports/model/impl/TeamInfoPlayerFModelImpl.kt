/*
 * Fetches one team's player roster from DataService. The call is registered with addCall,
 * enqueued, and answered through DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.TeamAPlayerBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ITeamInfoPlayerFModel

class TeamInfoPlayerFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service),
    ITeamInfoPlayerFModel {

    /**
     * 球队阵容
     */
    override fun onGetData(
        teamId: String?,
        callback: IResponseCallback<List<TeamAPlayerBean>, String>
    ) {
        // teamId is nullable and is forwarded unchanged; nothing here checks it.
        val c = service.onGetTeamListAPlayer(teamId)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
