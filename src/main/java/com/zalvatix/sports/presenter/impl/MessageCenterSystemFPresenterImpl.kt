/*
 * Loads the system message list for one fragment. It shows a loading indicator, asks the model for
 * a page of notifications and hides the indicator on both failure and success. Failures are only
 * logged.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.MessageCenterSystemFModelImpl
import com.zalvatix.sports.model.inter.IMessageCenterSystemFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMessageCenterSystemFPresenter
import com.zalvatix.sports.view.inter.IMessageCenterSystemFView

class MessageCenterSystemFPresenterImpl(context: Context, view: IMessageCenterSystemFView) :
    BasePresenter<IMessageCenterSystemFModel, IMessageCenterSystemFView>(context, view), IMessageCenterSystemFPresenter {

    override fun onGetModel(): IMessageCenterSystemFModel {
        return MessageCenterSystemFModelImpl(UserService::class.java)
    }

    /**
     * more is passed to the model and returned to view.onSetList, so the view knows which kind of
     * request produced each result.
     */
    override fun onGet(more: Boolean) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetNotification(more, object : IResponseCallback<InboxBean, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: InboxBean?) {
                view.onHideWait()
                if(response != null){
                    // The view gets a read-only copy of data, or null when data is null. A null
                    // response skips this call entirely.
                    view.onSetList(more, response.data?.toList())
                }
            }

        })
    }

}
