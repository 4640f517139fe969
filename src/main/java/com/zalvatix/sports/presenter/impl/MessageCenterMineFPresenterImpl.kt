/*
 * Loads the "mine" message list for one fragment. It shows a loading indicator, asks the model for
 * a page of notifications and hides the indicator whether the call fails or succeeds. Failures are
 * only logged, with nothing shown to the user.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.MessageCenterMineFModelImpl
import com.zalvatix.sports.model.inter.IMessageCenterMineFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMessageCenterMineFPresenter
import com.zalvatix.sports.view.inter.IMessageCenterMineFView

class MessageCenterMineFPresenterImpl(context: Context, view: IMessageCenterMineFView) :
    BasePresenter<IMessageCenterMineFModel, IMessageCenterMineFView>(context, view), IMessageCenterMineFPresenter {

    override fun onGetModel(): IMessageCenterMineFModel {
        return MessageCenterMineFModelImpl(UserService::class.java)
    }

    /**
     * more goes to the model and comes back in view.onSetData, so each result is tied to the kind
     * of request that made it.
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
                if (response != null) {
                    // The view gets a mutable copy of data, or null when data is null. A null
                    // response sends nothing.
                    view.onSetData(more, response.data?.toMutableList())
                }
            }

        })
    }

}
