/*
 * Loads consumption records for the view, either unfiltered through onGet or filtered by
 * account_type through onGetSort. Both methods give the view the more flag with either a mutable
 * copy of the returned list or null on failure. Only after that do they call onHideWait, so the
 * list is set before the dialog is hidden.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.RecordsConsumptionResponse
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.RecordsConsumptionAModelImpl
import com.zalvatix.sports.model.inter.IRecordsConsumptionAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecordsConsumptionAPresenter
import com.zalvatix.sports.view.inter.IRecordsConsumptionAView

class RecordsConsumptionAPresenterImpl(
    context: Context,
    view: IRecordsConsumptionAView
) : BasePresenter<IRecordsConsumptionAModel, IRecordsConsumptionAView>(
    context, view
), IRecordsConsumptionAPresenter {
    override fun onGetModel(): IRecordsConsumptionAModel {
        return RecordsConsumptionAModelImpl(UserService::class.java)
    }

    override fun onGet(more: Boolean) {
        // The wait message is the localized R.string.loading, read through the view's context.
        getView().onShowWait(getView().onGetContext().getString(R.string.loading), null);
        getModel().onGetExpenseHistories(more, object : IResponseCallback<List<RecordsConsumptionResponse>, String> {
            // On failure the text is logged first, then the view gets a null list, then the dialog
            // is hidden.
            override fun onFailure(t: String?) {
                DLog.d("exception", t.toString())
                getView().onSetList(more, null)
                getView().onHideWait()
            }

            override fun onResponse(response: List<RecordsConsumptionResponse>?) {
                // A null response stays null; otherwise the view receives a new mutable copy of
                // the list.
                getView().onSetList(more, response?.toMutableList())
                getView().onHideWait()
            }
        })
    }

    /**
     * account_type is forwarded unchanged to the model's sort call. Unlike onGet, this method
     * shows no wait dialog before the request, yet both callbacks still call onHideWait.
     */
    override fun onGetSort(more: Boolean, account_type: Int) {
        getModel().onGetExpenseSortHistories(
            more,
            account_type,
            object : IResponseCallback<List<RecordsConsumptionResponse>, String> {
                override fun onFailure(t: String?) {
                    DLog.d("exception", t.toString())
                    getView().onSetList(more, null)
                    getView().onHideWait()
                }

                override fun onResponse(response: List<RecordsConsumptionResponse>?) {
                    getView().onSetList(more, response?.toMutableList())
                    getView().onHideWait()
                }
            })
    }
}
