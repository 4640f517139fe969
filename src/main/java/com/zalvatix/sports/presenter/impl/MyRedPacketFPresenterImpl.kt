/*
 * Loads red packet lists page by page from a model built over MineService, optionally filtered by
 * a type string. Each result or failure goes straight to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.RedPacketBean
import com.zalvatix.common.network.services.MineService
import com.zalvatix.sports.model.impl.MyRedPacketFModelImpl
import com.zalvatix.sports.model.inter.IMyRedPacketFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMyRedPacketFPresenter
import com.zalvatix.sports.view.inter.IMyRedPacketFView

class MyRedPacketFPresenterImpl(context: Context, view: IMyRedPacketFView) :
    BasePresenter<IMyRedPacketFModel, IMyRedPacketFView>(context, view), IMyRedPacketFPresenter {
    override fun onGetModel(): IMyRedPacketFModel {
        return MyRedPacketFModelImpl(MineService::class.java)
    }

    override fun onGet(more: Boolean, type: String?) {
        // The wait dialog appears only for a first load; page loads skip it, yet both callbacks
        // still call onHideWait.
        if (!more) {
            view.onShowWait("请稍等...", null)
        }
        model.onGetList(more, type, object : IResponseCallback<List<RedPacketBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // A null list on failure lets the view finish the load for the given more flag,
                // and the failure text goes only to the log.
                view.onSetList(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<RedPacketBean>?) {
                view.onHideWait()
                view.onSetList(more, response)
            }
        })
    }
}
