/*
 * Declares loading basic info and following a game. onCollect needs a non-null gameId, although
 * onGetBasicInfo accepts null.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballShowBasicInfoBean

interface IBasketballShowAModel {
    fun onGetBasicInfo(
        gameId: String?,
        callback: IResponseCallback<BasketballShowBasicInfoBean, String>
    )

    fun onCollect(
        gameId: String,
        follow_type: String,
        listener: IResponseCallback<String, String>
    )
}
