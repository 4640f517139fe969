/*
 * Declares fetching a BasketballDataBean for a nullable game id through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballDataBean

interface IBasketballDataFModel {
    fun onGetData(gameId: String?, callback: IResponseCallback<BasketballDataBean, String>)
}
