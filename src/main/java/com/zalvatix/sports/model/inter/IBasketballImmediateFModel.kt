/*
 * Declares loading the basketball banner list and immediate game list, plus a follow call.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballBannerResponse
import com.zalvatix.common.network.responses.score.BasketballImmediateBean

interface IBasketballImmediateFModel {
    fun onGetAdBanners(callback: IResponseCallback<List<BasketballBannerResponse>, String>)

    fun onGetData(callback: IResponseCallback<List<BasketballImmediateBean>, String>)

    /**
     * Has the same signature as onCollect in IBasketballFollowFModel, so one implementation body
     * can serve both.
     */
    fun onCollect(
        gameId: String,
        follow_type: String,
        listener: IResponseCallback<String, String>
    )
}
