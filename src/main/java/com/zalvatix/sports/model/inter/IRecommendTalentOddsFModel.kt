/*
 * Football and basketball fetches with identical parameters: a more flag plus non-null type,
 * is_recommend and username strings. Both answer with RecommendTalentGeneralBean lists.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean

interface IRecommendTalentOddsFModel {
    fun onGetFootball(
        more: Boolean,
        type: String,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<RecommendTalentGeneralBean>, String>
    )

   /**
    * Has the same signature as onGetFootball, so a swapped call compiles without error.
    */
   fun onGetBasketball(
        more: Boolean,
        type: String,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<RecommendTalentGeneralBean>, String>
    )
 }
