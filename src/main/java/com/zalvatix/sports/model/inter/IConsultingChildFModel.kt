/*
 * Declares fetching a list of ConsultingTopicBean with a Boolean more flag through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean

interface IConsultingChildFModel {
    fun onGet(more: Boolean, callback: IResponseCallback<List<ConsultingTopicBean>, String>)
}
