/*
 * One parameterless fetch of a PublishRecommendBasketballBean, reported through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.mine.PublishRecommendBasketballBean

interface IPublishRecommendBasketballFModel {
    fun onGet(
        callback: IResponseCallback<PublishRecommendBasketballBean, String>
    )
}
