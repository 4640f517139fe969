/*
 * Super lists for football and basketball share one item type; each comes separately with a more
 * flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean

interface IRecommendTalentSuperFView : IBaseView {
    fun onSetFootballSuperList(more:Boolean, cls: List<RecommendTalentGeneralBean>?)
    fun onSetBasketballSuperList(more:Boolean, cls: List<RecommendTalentGeneralBean>?)

}
