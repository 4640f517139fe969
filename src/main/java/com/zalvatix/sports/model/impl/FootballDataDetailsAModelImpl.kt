/*
 * Fetches the football data details for matching indexes of one game, filtered by companyId, type
 * and number. All of these go to the service unchecked and may be null. The call is handed to
 * addCall, then enqueued with DefaultHttpCallBack, so the list comes back asynchronously.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballDataDetailsBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballDataDetailsAModel

class FootballDataDetailsAModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballDataDetailsAModel {

    /**
     * 数据 相同指数详情
     */
    override fun onGetDataDetails(
        gameId: String?, companyId: String?, type: String?, number: String?,
        callback: IResponseCallback<List<FootballDataDetailsBean>, String>
    ) {
        val c = service.onGetDataDetails(gameId, companyId, type, number)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
