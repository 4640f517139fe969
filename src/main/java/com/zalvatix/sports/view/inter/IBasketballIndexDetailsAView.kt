/*
 * Declares the callbacks for basketball index details. Asia and size data arrive as one bean,
 * while Europe data arrives as a separate nullable list.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballIndexDetailsBean
import com.zalvatix.common.network.responses.score.BasketballIndexEDetailsBean

interface IBasketballIndexDetailsAView: IBaseView {
    fun onLoadDetailsAsiaAndSize(model: BasketballIndexDetailsBean?)

    fun onLoadDetailsEurope(model: List<BasketballIndexEDetailsBean>?)
}
