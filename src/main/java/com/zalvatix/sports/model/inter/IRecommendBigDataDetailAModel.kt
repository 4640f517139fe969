/*
 * Fetches RecommendBigDataRecordDetailBean entries for a non-null team_id and delivers the list
 * through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordDetailBean

interface IRecommendBigDataDetailAModel {
    fun getDetailList(
        team_id: String,
        callback: IResponseCallback<List<RecommendBigDataRecordDetailBean>, String>
    )
}
