/*
 * Two parameterless fetches, onGet and onGetEurope, both deliver a PublishRecommendFootballBean,
 * so callers can handle either result with the same code.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.mine.PublishRecommendFootballBean

interface IPublishRecommendFootballFModel {
    fun onGet(
        callback: IResponseCallback<PublishRecommendFootballBean, String>
    )

    fun onGetEurope(
        callback: IResponseCallback<PublishRecommendFootballBean, String>
    )
}
