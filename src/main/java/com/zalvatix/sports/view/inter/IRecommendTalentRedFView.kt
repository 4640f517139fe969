/*
 * Even-red lists for basketball and football use different item types; each arrives as a mutable,
 * nullable list with a more flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedBasketballBean
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedFootballBean

interface IRecommendTalentRedFView : IBaseView {
    fun onSetEvenRedBasketballList(more:Boolean, cls: MutableList<RecommendTalentEvenRedBasketballBean>?)
    fun onSetEvenRedFootballList(more:Boolean, cls: MutableList<RecommendTalentEvenRedFootballBean>?)

}
