/*
 * Declares fetching a BasketballSquadBean for a nullable game id through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballSquadBean

interface IBasketballSquadFModel {
    fun onGetData(gameId:String?,callback:IResponseCallback<BasketballSquadBean,String>)
}
