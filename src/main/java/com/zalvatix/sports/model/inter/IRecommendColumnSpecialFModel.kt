/*
 * Three fetches: a parameterless list of hot specials, recommendations taking a more flag and a
 * non-null game type, and hot specials taking only the more flag.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialHotBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialRecomBean

interface IRecommendColumnSpecialFModel {
    fun onGetAllSpecial(callback: IResponseCallback<List<RecommendColumnSpecialHotBean>, String>)

    fun onGetRecommend(
        more: Boolean,
        gameType: String,
        callback: IResponseCallback<List<RecommendColumnSpecialRecomBean>, String>
    )

    /**
     * Answers with the same RecommendColumnSpecialHotBean list type as onGetAllSpecial, but it
     * also takes the more flag.
     */
    fun onGet(
        more: Boolean,
        callback: IResponseCallback<List<RecommendColumnSpecialHotBean>, String>
    )
}
