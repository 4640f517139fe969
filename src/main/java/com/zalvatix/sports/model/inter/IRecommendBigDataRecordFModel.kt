/*
 * Fetches RecommendBigDataRecordBean items and unlocks one of those items. The unlock answers with
 * the same RecommendBigDataAiUnLockBean type that the AI model's unlock uses.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean

interface IRecommendBigDataRecordFModel {
    fun getList(callback: IResponseCallback<List<RecommendBigDataRecordBean>, String>)
    fun unlock(
        bean: RecommendBigDataRecordBean,
        iResponseCallback: IResponseCallback<RecommendBigDataAiUnLockBean, String>
    )
}
