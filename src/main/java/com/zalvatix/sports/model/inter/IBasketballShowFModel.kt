/*
 * Declares fetching one BasketballShowBean for a nullable game id.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballShowBean

interface IBasketballShowFModel {
    fun onGetShowData(gameId: String?, callback: IResponseCallback<BasketballShowBean, String>)
}
