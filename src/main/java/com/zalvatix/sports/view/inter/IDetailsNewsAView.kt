/*
 * Declares two list callbacks, each with a more flag and a non-null list. It does not extend
 * IBaseView, so implementers get no base callbacks from it.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.consulting.ConsultingNewsAllResponse
import com.zalvatix.common.network.responses.consulting.ConsultingNewsHotResponse

interface IDetailsNewsAView {
    fun onHotSetList(more: Boolean, cls: List<ConsultingNewsHotResponse>)

    fun onAllSetList(more: Boolean, cls: List<ConsultingNewsAllResponse>)
}
