/*
 * Fetches a list of RecommendBigDataAiBean items and unlocks one of them. The unlock takes one of
 * those same beans and answers with a RecommendBigDataAiUnLockBean.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean

interface IRecommendBigDataAiFModel {
    fun unlock(
        model: RecommendBigDataAiBean,
        callback: IResponseCallback<RecommendBigDataAiUnLockBean, String>
    )

    fun getList(
        callback: IResponseCallback<List<RecommendBigDataAiBean>, String>
    )
}
