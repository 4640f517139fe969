/*
 * Loads the red packets that can be selected for a given coin value and hands them to the view.
 * onGetModel builds the model over MineService. onGetSelectData shows a loading wait, asks the
 * model, and hides the wait in both callback branches before updating the list. On either callback
 * the view gets an onSetList call, with the response on success or null on failure.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.mine.SelectRedPacketResponse
import com.zalvatix.common.network.services.MineService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.SelectUseRedPacketAModelImpl
import com.zalvatix.sports.model.inter.ISelectUseRedPacketAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISelectUseRedPacketAPresenter
import com.zalvatix.sports.view.inter.ISelectUseRedPacketAView

/**
 * @describe：select red packet presenter impl
 */
class SelectUseRedPacketAPresenterImpl(context: Context, view: ISelectUseRedPacketAView) : BasePresenter<ISelectUseRedPacketAModel, ISelectUseRedPacketAView>(context, view), ISelectUseRedPacketAPresenter {
    override fun onGetModel(): ISelectUseRedPacketAModel {
        return SelectUseRedPacketAModelImpl(MineService::class.java);
    }

    /**
     * coin may be null and is passed to the model unchanged, with no check here. A failure sends
     * onSetList(null), so the view hears back on the failure path too. The failure text goes only
     * to the debug log.
     */
    override fun onGetSelectData(coin: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetSelectRedPacket(coin, object : IResponseCallback<SelectRedPacketResponse, String> {

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetList(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: SelectRedPacketResponse?) {
                view.onHideWait()
                view.onSetList(response)
            }
        })
    }

}
