/*
 * Loads highlight data for games of other leagues with one GamingService call per request,
 * registered with addCall, enqueued, and resolved through DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.GameShowOtherBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IGamingShowFModel

class GamingShowFModelImpl(service: Class<GamingService>) :
    BaseModel<GamingService>(service), IGamingShowFModel {

    /**
     * 其他联赛 看点
     */
    override fun onGetOtherData(
        gameId: String?,
        callback: IResponseCallback<List<GameShowOtherBean>, String>
    ) {
        // gameId is forwarded even when null; nothing here checks it.
        val c = service.onGetOtherShowData(gameId)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
