/*
 * Receives consumption records as a mutable, nullable list with a more flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.RecordsConsumptionResponse

interface IRecordsConsumptionAView: IBaseView {
    fun onSetList(more: Boolean, cls: MutableList<RecordsConsumptionResponse>?)
}
