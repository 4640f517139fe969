/*
 * Contract to fetch with a more flag, or with a more flag plus an Int account_type.
 */
package com.zalvatix.sports.presenter.inter

interface IRecordsConsumptionAPresenter {

    fun onGet(more: Boolean)

    fun onGetSort(more: Boolean, account_type: Int)
}
