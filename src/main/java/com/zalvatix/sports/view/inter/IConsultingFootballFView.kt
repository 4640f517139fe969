/*
 * Callbacks a view implements to receive football consulting lists, each paired with a Boolean
 * flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.consulting.ConsultingFootballBean
import com.zalvatix.common.network.responses.consulting.ConsultingFootballEvenRedBean

interface IConsultingFootballFView : IBaseView{

    /**
     * Every list in this interface is nullable, so implementations must handle null.
     */
    fun onSetList(more:Boolean,cls: List<ConsultingFootballBean>?)

    fun onSetEvenRedList(more:Boolean,cls: List<ConsultingFootballEvenRedBean>?)

    fun onSetSuperList(more:Boolean, cls: List<ConsultingFootballBean>?)

}
