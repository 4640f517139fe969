/*
 * Declares the callback that receives basketball data once loading finishes; the data may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballDataBean

interface IBasketballDataFView: IBaseView {
    fun onLoadCompleted(response: BasketballDataBean?)
}
