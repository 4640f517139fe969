/*
 * Fetches RecommendColumnSecretBean entries, taking a more flag and reporting through the
 * callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendColumnSecretBean

interface IRecommendColumnSecretFModel {
    fun onGet(
        more: Boolean,
        callback: IResponseCallback<List<RecommendColumnSecretBean>, String>
    )
}
