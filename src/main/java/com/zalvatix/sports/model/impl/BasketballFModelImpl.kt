/*
 * Fetches the IDs of followed basketball games through BasketballService, registers the call with
 * addCall and passes the result to the listener through DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballFModel

class BasketballFModelImpl(service: Class<BasketballService>) :
    BaseModel<BasketballService>(service), IBasketballFModel {

    /**
     * 关注的比赛ID列表
     */
    override fun onGetData(listener: IResponseCallback<List<String>, String>) {
        val c = service.onGetBasketballCollectIds()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(listener))
    }
}
