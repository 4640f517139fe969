/*
 * Extends IBaseView with one callback for a nullable squad response.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballShowSquadResponse

interface IFootballSquadFView : IBaseView {
    fun onSetSquad(response: FootballShowSquadResponse?)

}
