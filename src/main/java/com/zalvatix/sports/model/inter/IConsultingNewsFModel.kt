/*
 * Declares fetching a list of ConsultingNewBean with a Boolean more flag.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.consulting.ConsultingNewBean

interface IConsultingNewsFModel {
    fun onGet(more: Boolean, callback: IResponseCallback<List<ConsultingNewBean>, String>)
}
