/*
 * Football and basketball lists share one item type and arrive separately, each with a more flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean

interface IRecommendTalentOddsFView : IBaseView {
    fun onSetFootballList(more:Boolean, cls: List<RecommendTalentGeneralBean>?)
    fun onSetBasketballList(more:Boolean, cls: List<RecommendTalentGeneralBean>?)

}
