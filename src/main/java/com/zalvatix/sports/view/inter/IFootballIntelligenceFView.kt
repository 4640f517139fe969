/*
 * Extends IBaseView with two nullable setters, one for FootballIntelligenceResponse and one for
 * FootballIntelligenceSoleResponse.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballIntelligenceResponse
import com.zalvatix.common.network.responses.score.FootballIntelligenceSoleResponse

interface IFootballIntelligenceFView : IBaseView {
    //成功
    fun onSetIntelligenceData(response: FootballIntelligenceResponse?)
    //聚合
    fun onSetIntelligenceSoleData(response: FootballIntelligenceSoleResponse?)
}
