/*
 * Receives a nullable scoreboard model for one scoreboard item page.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.SuperInfoScoreboardBean

interface ISuperInfoScoreboardItemFView : IBaseView {
    fun onSetScoreBoardData(models: SuperInfoScoreboardBean?)

}
