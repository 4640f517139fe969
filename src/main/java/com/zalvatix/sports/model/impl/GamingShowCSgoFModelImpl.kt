/*
 * Loads CSGO highlight data for a game and the text commentary of one round. Each request is a
 * GamingService call that is registered with addCall, enqueued, and answered through
 * DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.GameShowCSgoBean
import com.zalvatix.common.network.responses.GameShowCSgoWordBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IGamingShowCSgoFModel

class GamingShowCSgoFModelImpl(service: Class<GamingService>) :
    BaseModel<GamingService>(service), IGamingShowCSgoFModel {

    /**
     * CSGO看点
     */
    override fun onGetCSGoData(
        gameId: String?,
        callback: IResponseCallback<List<GameShowCSgoBean>, String>
    ) {
        // gameId may be null and is forwarded as it is; nothing here checks it.
        val c = service.onGetCSgoShowData(gameId)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * CSGO看点文字直播 of one round (index)
     */
    override fun onGetCSGoWordData(
        gameId: String?,
        index: String?,
        callback: IResponseCallback<GameShowCSgoWordBean, String>
    ) {
        // index picks the round; both it and gameId are nullable strings passed to the service
        // untouched.
        val c = service.onGetCSgoShowWordData(gameId, index)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
