/*
 * Expert list arrives with a more flag, while the ranking list comes in one call without it; both
 * may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertBean
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertRankingBean

interface IRecommendEuropeExpertFView : IBaseView {
    fun onGetDataSuccess(more:Boolean, response: List<RecommendEuropeExpertBean>?)
    fun onGetRankingDataSuccess(response: List<RecommendEuropeExpertRankingBean>?)
}
