/*
 * Declares three index lookups by nullable game id; the Asia and size calls also take a type, and
 * both yield BasketballIndexAsiaBean.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballIndexAsiaBean
import com.zalvatix.common.network.responses.score.BasketballIndexEuropeBean

interface IBasketballIndexFModel {
    /**
     * Only this method types its callback with nullable parameters, so a null value can arrive at
     * the callback.
     */
    fun onGetAsiaData(
        gameId: String?, type: String?,
        callback: IResponseCallback<BasketballIndexAsiaBean?, String?>
    )

    fun onGetEuropeData(
        gameId: String?,
        callback: IResponseCallback<BasketballIndexEuropeBean, String>
    )

    fun onGetSizeData(
        gameId: String?,
        type: String?,
        callback: IResponseCallback<BasketballIndexAsiaBean, String>
    )
}
