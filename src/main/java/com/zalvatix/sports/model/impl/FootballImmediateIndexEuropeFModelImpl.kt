/*
 * Fetches the Europe odds history for one game as a list, for full or half time as isHalf says.
 * Because the type argument is a literal inside the method, callers cannot ask for another odds
 * kind. The call goes to addCall and is enqueued with DefaultHttpCallBack, so the list arrives
 * asynchronously.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballImmediateIndexEuropeFModel

class FootballImmediateIndexEuropeFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballImmediateIndexEuropeFModel {

    /**
     * 欧指 (type "3" of gameNowOddsHistory), isHalf "0" full time, "1" half time
     */
    override fun onGetEuropeData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<List<ImmediateIndexEuropeBean>, String>
    ) {
        val c = service.onGetImmediateIndexEurope(gameId, "3", isHalf)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
