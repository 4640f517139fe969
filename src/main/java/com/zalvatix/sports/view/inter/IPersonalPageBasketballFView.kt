/*
 * Basketball counterpart of the football page contract: statistics and recommend lists come
 * separately, each possibly null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.mine.PersonalCenterBasketballResponse

interface IPersonalPageBasketballFView : IBaseView {
    fun onFillStatistics(statistics: PersonalCenterBasketballResponse.StaticsResponse?)
    fun onFillRecommendList(more: Boolean, recommend_list: PersonalCenterBasketballResponse.RecommendListResponse?)

}
