/*
 * Extends IBaseView with a mutable prediction list plus a more flag, an onSetUnClock success flag
 * and a nullable AI model.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballPredictionAIBean
import com.zalvatix.common.network.responses.score.FootballPredictionBean

interface IFootballPredictionFView : IBaseView {
    fun onSetList(more: Boolean, cls: MutableList<FootballPredictionBean>?)

    fun onSetUnClock(isSuccess: Boolean)

    fun onSetAIData(response: FootballPredictionAIBean?)

}
