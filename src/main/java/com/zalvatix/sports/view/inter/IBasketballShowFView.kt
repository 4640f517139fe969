/*
 * Declares the callback that receives basketball show data, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballShowBean

interface IBasketballShowFView: IBaseView {
    fun onSetData(response: BasketballShowBean?)
}
