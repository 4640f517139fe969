/*
 * Football and basketball fetches that each take only a more flag. Unlike the odds model, the two
 * sports here answer with separate bean types.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedBasketballBean
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedFootballBean

interface IRecommendTalentRedFModel {

    fun onGetFootballEvenRed(
        more: Boolean,
        callback: IResponseCallback<List<RecommendTalentEvenRedFootballBean>, String>
    )

    /**
     * Its bean type differs from the football one, so results cannot be mixed into the same typed
     * list.
     */
    fun onGetBasketballEvenRed(
        more: Boolean,
        callback: IResponseCallback<List<RecommendTalentEvenRedBasketballBean>, String>
    )
}
