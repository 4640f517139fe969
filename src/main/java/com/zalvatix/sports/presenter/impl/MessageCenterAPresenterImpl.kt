/*
 * Backs the message center screen with three separate model calls: a paged notification list, the
 * unread count and clearing unread. Only onGet shows the loading indicator and logs its failures.
 * The count and clear calls report failures as short toasts instead.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.responses.MsgNumberResponse
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.InboxAModelImpl
import com.zalvatix.sports.model.inter.IInboxAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMessageCenterAPresenter
import com.zalvatix.sports.view.inter.IMessageCenterAView

class MessageCenterAPresenterImpl(context: Context, view: IMessageCenterAView) :
    BasePresenter<IInboxAModel, IMessageCenterAView>(context, view), IMessageCenterAPresenter {

    override fun onGetModel(): IInboxAModel {
        return InboxAModelImpl(UserService::class.java)
    }

    /**
     * more is passed to the model and then back to the view along with the data, so each result
     * carries the same flag as the request that made it.
     */
    override fun onGet(more: Boolean) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetNotification(more, object : IResponseCallback<InboxBean, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            // A null response leaves the list untouched after the indicator is hidden. A null data
            // field reaches the view as null.
            override fun onResponse(response: InboxBean?) {
                view.onHideWait()
                if (response != null) {
                    view.onSetData(more, response.data?.toList())
                }
            }

        })
    }

    override fun onGetUnreadNumber() {
        // No indicator is shown for this call, so neither callback hides one.
        model.onGetMsgNumber(object : IResponseCallback<MsgNumberResponse, String> {
            override fun onFailure(failure: String?) {
                view.onShowToastShort(failure)
            }

            override fun onResponse(response: MsgNumberResponse?) {
                // The response is passed through as it is, so the view may receive null.
                view.onFillUnreadNumber(response)
            }

        })
    }

    override fun onClearUnread() {
        model.onClearUnRead(object : IResponseCallback<Boolean, String> {
            override fun onFailure(failure: String?) {
                view.onShowToastShort(failure)
            }

            override fun onResponse(response: Boolean?) {
                // A missing result counts as not cleared.
                view.onClearUnread(response ?: false)
            }

        })
    }
}
