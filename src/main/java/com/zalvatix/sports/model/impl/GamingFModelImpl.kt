/*
 * Fetches the ids of followed games from the gaming service as a list of strings. The call is
 * handed to addCall and then enqueued with DefaultHttpCallBack, so the ids arrive asynchronously.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IGamingFModel

class GamingFModelImpl(service: Class<GamingService>) :
    BaseModel<GamingService>(service), IGamingFModel {

    /**
     * 关注的比赛ID列表
     */
    override fun onGetData(listener: IResponseCallback<List<String>, String>) {
        val c = service.onGetGamingCollectIds()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(listener))
    }
}
