/*
 * Receives the cup scoreboard model; implementers must handle null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.SuperInfoCupScoreboardBean

interface ISuperInfoScoreboardCupFView : IBaseView {
    fun onSetCupScoreBoardData(models: SuperInfoCupScoreboardBean?)

}
