/*
 * Fetches the ids of followed football games as a list of strings; the call is passed to addCall,
 * then enqueued with DefaultHttpCallBack, and FHomeModel makes the same service request.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballFModel

class FootballFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballFModel {

    /**
     * 关注的比赛ID列表
     */
    override fun onGetData(listener: IResponseCallback<List<String>, String>) {
        val c = service.onGetFootballCollectIds()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(listener))
    }
}
