/*
 * Two parallel fetches, super and talent. Each takes a more flag and a nullable game type, and
 * each answers with its own bean list through a callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendColumnSuperBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnTalentBean

interface IRecommendColumnTalentFModel {
    fun onGetSuper(
        more: Boolean,
        gameType: String?,
        callback: IResponseCallback<List<RecommendColumnSuperBean>, String>
    )

    fun onGetTalent(
        more: Boolean,
        gameType: String?,
        callback: IResponseCallback<List<RecommendColumnTalentBean>, String>
    )
}
