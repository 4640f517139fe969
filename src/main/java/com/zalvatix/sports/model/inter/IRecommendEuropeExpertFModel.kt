/*
 * An expert list fetch takes a more flag and a nullable game type, and a ranking fetch takes no
 * arguments. Both deliver lists of distinct bean types through callbacks.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertBean
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertRankingBean

interface IRecommendEuropeExpertFModel {
    fun onGetData(
        more: Boolean,
        gameType: String?,
        callback: IResponseCallback<List<RecommendEuropeExpertBean>, String>
    )

    fun onGetRankingData(callback: IResponseCallback<List<RecommendEuropeExpertRankingBean>, String>)
}
