/*
 * Declares the callback that receives basketball squad data, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballSquadBean

interface IBasketballSquadFView: IBaseView {

    fun onSetSquadData(response: BasketballSquadBean?)
}
