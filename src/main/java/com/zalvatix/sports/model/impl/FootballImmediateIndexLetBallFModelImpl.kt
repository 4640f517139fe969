/*
 * Fetches the handicap odds history for one game as a list. Because the type literal sits inside
 * the method, a caller only chooses gameId and isHalf. The call is handed to addCall, then
 * enqueued with DefaultHttpCallBack, so the list arrives asynchronously.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.ImmediateIndexLetBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballImmediateIndexLetBallFModel

class FootballImmediateIndexLetBallFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballImmediateIndexLetBallFModel {

    /**
     * 让球 (type "1" of gameNowOddsHistory), isHalf "0" full time, "1" half time
     */
    override fun onGetLetData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<List<ImmediateIndexLetBean>, String>
    ) {
        val c = service.onGetImmediateIndexLet(gameId, "1", isHalf)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
