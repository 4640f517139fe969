/*
 * Fetches the match results of one date from GamingService, registers the call with addCall before
 * enqueueing it, and hands the outcome to DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.GameMatchEndBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IGamingMatchEndFModel

class GamingMatchEndFModelImpl(service: Class<GamingService>) :
    BaseModel<GamingService>(service), IGamingMatchEndFModel {

    /**
     * 赛果, one day per request
     */
    override fun onGetCollection(
        date: String,
        callback: IResponseCallback<List<GameMatchEndBean>, String>
    ) {
        // The date is passed through unchanged, with no parsing or validation here.
        val c = service.onGetMatchEnd(date)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
