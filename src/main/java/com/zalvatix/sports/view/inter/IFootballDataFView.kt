/*
 * Extends IBaseView with three callbacks: one for a non-null data response and two for nullable
 * same-index models.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballDataResponse
import com.zalvatix.common.network.responses.score.FootballDataSameIndexBean

interface IFootballDataFView : IBaseView {
    /**
     * The response is non-null here, unlike in the two same-index callbacks, so implementers need
     * no null check for it.
     */
    fun onLoadCompleted(response: FootballDataResponse)
    fun onLoadSameIndex(response: FootballDataSameIndexBean?)
    fun onLoadSameIndexCompany(response: FootballDataSameIndexBean?)
}
