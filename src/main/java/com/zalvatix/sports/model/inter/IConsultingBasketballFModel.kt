/*
 * Declares two list loaders. onGet filters by type, is_recommend and username, all non-null
 * strings, while onGetEvenRed takes only the more flag.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballEvenRedBean
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballOddsBean

interface IConsultingBasketballFModel {
    fun onGet(
        more: Boolean,
        type: String,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<ConsultingBasketballOddsBean>, String>
    )

    fun onGetEvenRed(
        more: Boolean, callback: IResponseCallback<List<ConsultingBasketballEvenRedBean>, String>
    )
}
