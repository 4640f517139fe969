/*
 * Fetches the corner odds history for one game, full or half time, as a list. The type argument is
 * a literal inside the method, so callers only choose gameId and isHalf. The call goes through
 * addCall before DefaultHttpCallBack delivers the list asynchronously.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballImmediateIndexCornerFModel

class FootballImmediateIndexCornerFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballImmediateIndexCornerFModel {

    /**
     * 角球 (type "4" of gameNowOddsHistory), isHalf "0" full time, "1" half time
     */
    override fun onGetCornerData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<List<ImmediateIndexCornerBean>, String>
    ) {
        val c = service.onGetImmediateIndexCorner(gameId, "4", isHalf)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
