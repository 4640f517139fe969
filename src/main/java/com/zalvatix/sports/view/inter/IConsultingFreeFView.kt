/*
 * Callback delivering a flag and a nullable list of free consulting items.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.consulting.ConsultingFreeBean

interface IConsultingFreeFView :IBaseView{

    fun onSetList(more:Boolean,cls: List<ConsultingFreeBean>?)
}
