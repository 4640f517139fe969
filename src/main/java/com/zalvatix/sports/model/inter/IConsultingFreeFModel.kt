/*
 * Defines loading of the free consulting list, which takes only the more flag and reports a list
 * or failure text.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.consulting.ConsultingFreeBean

interface IConsultingFreeFModel {

    fun onGet(
        more: Boolean,
        callback: IResponseCallback<List<ConsultingFreeBean>, String>
    )

}
