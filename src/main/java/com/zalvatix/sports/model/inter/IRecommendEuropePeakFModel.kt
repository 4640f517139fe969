/*
 * One list fetch taking a more flag, a nullable username and a predict_user boolean, answering
 * with RecommendEuropePeakBean entries.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendEuropePeakBean

interface IRecommendEuropePeakFModel {
    fun onGetList(
        more: Boolean,
        username: String?,
        predict_user: Boolean,
        callback: IResponseCallback<List<RecommendEuropePeakBean>, String>
    )
}
