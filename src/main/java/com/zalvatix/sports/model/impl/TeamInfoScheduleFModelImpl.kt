/*
 * Fetches one team's match schedule from DataService. The call is registered with addCall,
 * enqueued, and answered through DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.TeamAScheduleBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ITeamInfoScheduleFModel

class TeamInfoScheduleFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service),
    ITeamInfoScheduleFModel {

    /**
     * 球队赛程
     */
    override fun onGetData(
        teamId: String?,
        callback: IResponseCallback<List<TeamAScheduleBean>, String>
    ) {
        // teamId is nullable and is forwarded unchanged; nothing here checks it.
        val c = service.onGetTeamListASchedule(teamId)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
