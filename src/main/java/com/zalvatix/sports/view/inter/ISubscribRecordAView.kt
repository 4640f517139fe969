/*
 * Does not extend IBaseView; receives a non-null subscription record list and a more flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.SubscribRecordResponse

interface ISubscribRecordAView {
    fun onSetList(more: Boolean, cls: List<SubscribRecordResponse>)
}
