/*
 * Super football and super basketball fetches share identical parameters: a more flag,
 * is_recommend and username. Both answer with the RecommendTalentGeneralBean list type that the
 * odds model also uses.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean

interface IRecommendTalentSuperFModel {
    fun onGetSuperFootball(
        more: Boolean,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<RecommendTalentGeneralBean>, String>
    )

    fun onGetSuperBasketball(
        more: Boolean,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<RecommendTalentGeneralBean>, String>
    )
}
