/*
 * Adds to IBaseView one list callback that takes a more flag and a nullable list of
 * ConsultingNewBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.consulting.ConsultingNewBean

interface IConsultingNewsFView : IBaseView {
    fun onSetList(more: Boolean, cls: List<ConsultingNewBean>?)
}
