/*
 * Declares the callback that receives basic information about a basketball game once it has
 * loaded.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballShowBasicInfoBean

interface IBasketballShowAView: IBaseView {
    fun onLoadBasicInfoCompleted(model: BasketballShowBasicInfoBean?)
}
