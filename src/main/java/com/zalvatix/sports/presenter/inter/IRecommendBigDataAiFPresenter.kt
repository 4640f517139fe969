package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.adapter.score.RecommendBigDataAiScreenAdapter
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiBean

interface IRecommendBigDataAiFPresenter {

    /**
     * Null until the first successful load.
     */
    fun getAllListData(): List<RecommendBigDataAiBean>?

    fun getLabelSelectData(): List<RecommendBigDataAiScreenAdapter.LabelSelectBean>?

    /**
     * This takes a list of LabelSelectBean, the same element type that getLabelSelectData
     * returns.
     */
    fun updateLabelSelectData(list: List<RecommendBigDataAiScreenAdapter.LabelSelectBean>?)

    fun getList()

    /**
     * unlock takes a RecommendBigDataAiBean, unlike the record presenter's unlock, so a class
     * implementing both gets two overloads.
     */
    fun unlock(model: RecommendBigDataAiBean)

}
