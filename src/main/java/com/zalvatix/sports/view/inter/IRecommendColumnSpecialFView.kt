/*
 * Special column contract: the full hot list arrives without a more flag, while the paged hot and
 * recommend lists carry one; all three may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialHotBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialRecomBean

interface IRecommendColumnSpecialFView : IBaseView {

    fun onSetAllSpecial(cls: List<RecommendColumnSpecialHotBean>?)
    fun onSetSpecial(more:Boolean, cls: List<RecommendColumnSpecialHotBean>?)
    fun onSetSpecialRecommend(more:Boolean, response: List<RecommendColumnSpecialRecomBean>?)
}
