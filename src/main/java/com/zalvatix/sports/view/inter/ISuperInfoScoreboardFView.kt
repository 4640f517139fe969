/*
 * Receives the scoreboard model, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.SuperInfoScoreboardBean

interface ISuperInfoScoreboardFView : IBaseView {
    fun onSetScoreBoardData(models: SuperInfoScoreboardBean?)

}
