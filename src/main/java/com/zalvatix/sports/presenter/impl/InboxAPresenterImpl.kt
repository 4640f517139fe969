/*
 * Loads inbox notifications through the model and passes their data to the view as a mutable list.
 * A loading message is shown before each request and hidden in both callbacks.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.InboxAModelImpl
import com.zalvatix.sports.model.inter.IInboxAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IInboxAPresenter
import com.zalvatix.sports.view.inter.IInboxAView

/**
 * 消息
 *
 */
class InboxAPresenterImpl(context: Context, view: IInboxAView) : BasePresenter<IInboxAModel, IInboxAView>(context, view), IInboxAPresenter
{
    /**
     * 获取model
     */
    override fun onGetModel(): IInboxAModel
    {
        return InboxAModelImpl(UserService::class.java)
    }

    /**
     * 获取消息通知
     *
     * @param more 是否加载更多
     */
    override fun onGet(more: Boolean)
    {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetNotification(more, object : IResponseCallback<InboxBean, String>
        {
            override fun onResponse(response: InboxBean?)
            {
                view.onHideWait()
                // A null response only hides the wait dialog; the view's data is not touched.
                if (response != null)
                {
                    // The same more flag that went to the model is passed on to the view; data may
                    // itself be null, which gives the view a null list.
                    view.onSetData(more, response.data?.toMutableList())
                }
            }

            override fun onFailure(failure: String?)
            {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

        })
    }


}
