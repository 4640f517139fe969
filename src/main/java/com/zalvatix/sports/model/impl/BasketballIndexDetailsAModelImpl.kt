/*
 * Requests basketball index details for one game and company: the Asia or size detail as a single
 * bean, and the Europe detail as a list. Each method builds its call, hands it to addCall and then
 * enqueues it with DefaultHttpCallBack. The result therefore comes back later through the
 * callback, not as a return value.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballIndexDetailsBean
import com.zalvatix.common.network.responses.score.BasketballIndexEDetailsBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballIndexDetailsAModel

class BasketballIndexDetailsAModelImpl(service: Class<BasketballService>) :
    BaseModel<BasketballService>(service), IBasketballIndexDetailsAModel {

    /**
     * 亚盘和大小 详情, type "1" Asia, "2" size
     */
    override fun onGetASDetails(
        gameId: String?,
        companyId: String?,
        type: String?,
        callback: IResponseCallback<BasketballIndexDetailsBean, String>
    ) {
        // No argument is checked here, so null ids or type reach the service as they are.
        val c = service.onGetAsiaAndSizeDetails(gameId, companyId, type)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * 欧赔 详情
     */
    override fun onGetEDetails(
        gameId: String?,
        companyId: String?,
        callback: IResponseCallback<List<BasketballIndexEDetailsBean>, String>
    ) {
        val c = service.onGetEuropeDetails(gameId, companyId)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
