/*
 * Declares one lookup keyed by game, company, type and number, all nullable strings, returning a
 * list of FootballDataDetailsBean.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballDataDetailsBean

interface IFootballDataDetailsAModel {

    fun onGetDataDetails(
        gameId: String?, companyId: String?, type: String?, number: String?,
        callback: IResponseCallback<List<FootballDataDetailsBean>, String>
    )
}
