/*
 * Gathers the four live odds-history lists for one game in one model. The methods differ only in
 * the service method they call and the type literal they pass. Every method hands its call to
 * addCall and enqueues it with DefaultHttpCallBack, so the four requests are independent and their
 * results can arrive in any order. Their callbacks take MutableList, while the single-kind index
 * models take List.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean
import com.zalvatix.common.network.responses.score.ImmediateIndexLetBean
import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballImmediateIndexFModel

/**
 * All four lists come from gameNowOddsHistory; type picks the odds kind ("1" handicap, "2" size,
 * "3" Europe, "4" corner, the first two as in gameOdds), isHalf "0" full time, "1" half time.
 */
class FootballImmediateIndexFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballImmediateIndexFModel {

    /**
     * isHalf is passed through unchanged, so the same gameId needs two calls to get both full time
     * and half time.
     */
    override fun onGetEuropeData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<MutableList<ImmediateIndexEuropeBean>, String>
    ) {
        val c = service.onGetImmediateIndexEurope(gameId, "3", isHalf)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    override fun onGetLetData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<MutableList<ImmediateIndexLetBean>, String>
    ) {
        val c = service.onGetImmediateIndexLet(gameId, "1", isHalf)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    override fun onGetSizeData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<MutableList<ImmediateIndexSizeBean>, String>
    ) {
        val c = service.onGetImmediateIndexSize(gameId, "2", isHalf)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * This sends the same request as FootballImmediateIndexCornerFModelImpl.onGetCornerData; only
     * the list type of the callback differs.
     */
    override fun onGetCornerData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<MutableList<ImmediateIndexCornerBean>, String>
    ) {
        val c = service.onGetImmediateIndexCorner(gameId, "4", isHalf)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
