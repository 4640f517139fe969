/*
 * Callback receiving a flag and a non-null list of detail child items; unlike its siblings it does
 * not extend IBaseView.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.consulting.ConsultingDetailChildResponse

interface IDetailsChildAView{
    fun onSetList(more:Boolean, cls: List<ConsultingDetailChildResponse>)
}
