/*
 * Loads the results of finished basketball matches for one date. The call is built from the
 * service, handed to addCall and only then enqueued with DefaultHttpCallBack, so the list reaches
 * the callback asynchronously and the method itself returns nothing.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballMatchEndBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballMatchEndFModel

class BasketballMatchEndFModelImpl(service: Class<BasketballService>) :
    BaseModel<BasketballService>(service), IBasketballMatchEndFModel {

    /**
     * 赛果, one day per request
     */
    override fun onGetCollection(
        date: String,
        callback: IResponseCallback<List<BasketballMatchEndBean>, String>
    ) {
        val c = service.onGetMatchEnd(date)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
