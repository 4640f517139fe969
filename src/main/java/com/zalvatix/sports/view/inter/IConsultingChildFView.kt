/*
 * Declares the callback that receives a page of consulting topics together with a more flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean

interface IConsultingChildFView: IBaseView {

    fun onSetList(more: Boolean, cls: List<ConsultingTopicBean>?)
}
