/*
 * Talent and super lists each arrive with a more flag through separate setters; both lists may be
 * null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendColumnSuperBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnTalentBean

interface IRecommendColumnTalentFView : IBaseView {
    fun setTalentData(more:Boolean, response: List<RecommendColumnTalentBean>?)
    fun setSuperData(more:Boolean, response: List<RecommendColumnSuperBean>?)
}
