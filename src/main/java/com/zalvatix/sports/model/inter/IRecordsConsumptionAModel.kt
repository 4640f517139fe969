/*
 * Two history fetches answer with RecordsConsumptionResponse lists. The sort variant adds an
 * integer account_type to the more flag.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.RecordsConsumptionResponse

interface IRecordsConsumptionAModel {
    fun onGetExpenseHistories(
        more: Boolean,
        callback: IResponseCallback<List<RecordsConsumptionResponse>, String>
    )

    fun onGetExpenseSortHistories(
        more: Boolean,
        account_type: Int,
        callback: IResponseCallback<List<RecordsConsumptionResponse>, String>
    )
}
