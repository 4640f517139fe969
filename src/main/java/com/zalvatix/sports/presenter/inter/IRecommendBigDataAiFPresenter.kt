package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.adapter.score.RecommendBigDataAiScreenAdapter
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiBean

interface IRecommendBigDataAiFPresenter {

    /**
     * The return type is MutableList, so callers may modify it; whether that changes presenter
     * state depends on the implementation.
     */
    fun getAllListData(): MutableList<RecommendBigDataAiBean>

    fun getLabelSelectData(): MutableList<RecommendBigDataAiScreenAdapter.LabelSelectBean>

    /**
     * This takes a MutableList of LabelSelectBean, the same element type that getLabelSelectData
     * returns.
     */
    fun updateLabelSelectData(list: MutableList<RecommendBigDataAiScreenAdapter.LabelSelectBean>)

    fun getList()

    /**
     * unlock takes a RecommendBigDataAiBean, unlike the record presenter's unlock, so a class
     * implementing both gets two overloads.
     */
    fun unlock(model: RecommendBigDataAiBean)

}
