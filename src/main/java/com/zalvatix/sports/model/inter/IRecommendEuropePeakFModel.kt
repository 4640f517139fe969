package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendEuropePeakBean

interface IRecommendEuropePeakFModel {
    /**
     * The second parameter is named toString; it is a plain String value, not a call.
     */
    fun onGetList(
        more: Boolean,
        toString: String?,
        predict_user: Boolean,
        callback: IResponseCallback<List<RecommendEuropePeakBean>, String>
    )
}
