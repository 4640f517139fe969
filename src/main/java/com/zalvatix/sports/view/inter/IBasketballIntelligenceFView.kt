/*
 * Declares the callback that receives basketball intelligence data, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballIntelligenceBean

interface IBasketballIntelligenceFView: IBaseView {
    fun onSetIntelligenceData(response: BasketballIntelligenceBean?)
}
