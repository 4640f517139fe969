/*
 * Declares one list callback with a more flag and a non-null list, and has no IBaseView supertype.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.consulting.ConsultingPayMoneyResponse

interface IDetailsNewsExceptionalAView {
    fun onPaySetList(more: Boolean, cls: List<ConsultingPayMoneyResponse>)
}
