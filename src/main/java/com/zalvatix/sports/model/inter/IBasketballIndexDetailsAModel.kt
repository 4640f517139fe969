/*
 * Declares two detail lookups keyed by game and company. onGetASDetails also takes a type and
 * yields one bean, while onGetEDetails yields a list.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballIndexDetailsBean
import com.zalvatix.common.network.responses.score.BasketballIndexEDetailsBean

interface IBasketballIndexDetailsAModel {
    fun onGetASDetails(
        gameId: String?,
        companyId: String?,
        type: String?,
        callback: IResponseCallback<BasketballIndexDetailsBean, String>
    )

    /**
     * Every id here is nullable, so implementations must cope with null inputs.
     */
    fun onGetEDetails(
        gameId: String?,
        companyId: String?,
        callback: IResponseCallback<List<BasketballIndexEDetailsBean>, String>
    )
}
