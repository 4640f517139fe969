/*
 * Requests football index details for one game and company: the Asia or size detail as a single
 * bean, and the Europe detail as a mutable list. Each method passes its call to addCall and then
 * enqueues it with DefaultHttpCallBack, so results reach the callback asynchronously.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballIndexDetailsBean
import com.zalvatix.common.network.responses.score.FootballIndexEDetailsBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballIndexDetailsAModel

class FootballIndexDetailsAModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballIndexDetailsAModel {

    /**
     * 亚盘和大小 详情, type "1" Asia, "2" size
     */
    override fun onGetASDetails(
        gameId: String?,
        companyId: String?,
        type: String?,
        callback: IResponseCallback<FootballIndexDetailsBean, String>
    ) {
        // type is not checked here; values other than "1" or "2" go to the service as they are,
        // and so do null ids.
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
        callback: IResponseCallback<MutableList<FootballIndexEDetailsBean>, String>
    ) {
        val c = service.onGetEuropeDetails(gameId, companyId)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
