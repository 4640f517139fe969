/*
 * Declares the callback that receives basketball predictions, which are delivered together with a
 * more flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballPredictionBean

interface IBasketballPredictionFView: IBaseView {
    fun onSetList(more: Boolean, cls: List<BasketballPredictionBean>?)
}
