/*
 * Football personal-page view: statistics and recommend lists arrive by separate callbacks, and
 * either payload may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.mine.PersonalCenterFootballResponse

interface IPersonalPageBallFView : IBaseView {
    fun onFillStatistics(statistics: PersonalCenterFootballResponse.StaticsResponse?)
    fun onFillRecommendList(more: Boolean, recommend_list: PersonalCenterFootballResponse.RecommendListResponse?)

}
