/*
 * Presenter for the system-messages tab that loads notifications through a model built on
 * UserService. onGet shows a loading dialog, passes the more flag to the model, and returns it to
 * the view along with the result. Both callbacks hide the dialog, and only a non-null response
 * reaches the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.MsCenterSystemAModelImpl
import com.zalvatix.sports.model.inter.IMsCenterSystemAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMsCenterSystemAPresenter
import com.zalvatix.sports.view.inter.IMsCenterSystemAView

class MsCenterSystemAPresenterImpl(context: Context, view: IMsCenterSystemAView):
    BasePresenter<IMsCenterSystemAModel, IMsCenterSystemAView>(context, view),IMsCenterSystemAPresenter
{

    override fun onGetModel(): IMsCenterSystemAModel  = MsCenterSystemAModelImpl(UserService::class.java)

    override fun onGet(more: Boolean) {
        // The wait text comes from the R.string.loading resource through the view's context.
        getView().onShowWait(getView().onGetContext().getString(R.string.loading),null)

        getModel().onGetNotification(more,object : IResponseCallback<InboxBean, String> {
            override fun onResponse(response: InboxBean?) {
                getView().onHideWait()
                // A null response leaves the view's list untouched; only the dialog is hidden.
                response?.let {

                    // toMutableList makes a new mutable copy of data; if data is null, the safe
                    // call passes null to the view.
                    getView().onSetList(more,it.data?.toMutableList())
                }

            }

            // A failure is logged without telling the view, so the list stays as it was.
            override fun onFailure(failure: String?) {

                getView().onHideWait()
                DLog.d("exception", failure.toString())

            }

        })
    }
}
