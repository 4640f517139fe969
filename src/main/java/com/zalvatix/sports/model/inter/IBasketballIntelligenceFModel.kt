/*
 * Declares fetching a BasketballIntelligenceBean for a nullable game id through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballIntelligenceBean

interface IBasketballIntelligenceFModel {
    fun onGetData(gameId: String?, callback: IResponseCallback<BasketballIntelligenceBean, String>)
}
