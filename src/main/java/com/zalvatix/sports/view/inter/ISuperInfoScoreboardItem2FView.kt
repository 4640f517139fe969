/*
 * Unlike the Item variant, this requires a non-null scoreboard and does not extend IBaseView.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.SuperInfoScoreboardBean

interface ISuperInfoScoreboardItem2FView {
    fun onSetScoreBoardData(models: SuperInfoScoreboardBean)

}
