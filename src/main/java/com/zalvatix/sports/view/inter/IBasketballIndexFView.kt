/*
 * Declares the callbacks for the three basketball index tables. The Asia and size tables both
 * receive a BasketballIndexAsiaBean, and Europe receives its own bean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballIndexAsiaBean
import com.zalvatix.common.network.responses.score.BasketballIndexEuropeBean

interface IBasketballIndexFView: IBaseView {

    fun onSetEuropeData(response: BasketballIndexEuropeBean?)

    fun onSetAsiaData(response: BasketballIndexAsiaBean?)

    fun onSetSizeData(response: BasketballIndexAsiaBean?)
}
