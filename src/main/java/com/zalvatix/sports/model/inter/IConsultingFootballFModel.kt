/*
 * Defines how football consulting lists are loaded: two variants filtered by type, recommendation
 * flag and username, and an even-red list that takes only the more flag. Each reports a list or
 * failure text through IResponseCallback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.consulting.ConsultingFootballBean
import com.zalvatix.common.network.responses.consulting.ConsultingFootballEvenRedBean

interface IConsultingFootballFModel {

    fun onGet(
        more: Boolean,
        type: String,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<ConsultingFootballBean>, String>
    )

    fun onGetSuper(
        more: Boolean,
        type: String,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<ConsultingFootballBean>, String>
    )

    fun onGetEvenRed(
        more: Boolean,
        callback: IResponseCallback<List<ConsultingFootballEvenRedBean>, String>
    )
}
