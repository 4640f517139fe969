/*
 * Extends IBaseView with three nullable setters, one each for summary, event and immediate index
 * data, so each part is filled by its own call.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballShowEventBean
import com.zalvatix.common.network.responses.score.FootballShowImmediateIndexResponse
import com.zalvatix.common.network.responses.score.FootballShowSummaryBean

interface IFootballShowFView : IBaseView {

    fun onSetSummary(response: FootballShowSummaryBean?)
    fun onSetEvent(response: FootballShowEventBean?)
    fun onSetImmediateIndex(response: FootballShowImmediateIndexResponse?)

}
