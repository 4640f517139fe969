/*
 * Submits the purchase of an article by id through a model built on RewardService. It shows a wait
 * indicator and reports the outcome to the view as a boolean.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.services.RewardService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BuyArticleAModelImpl
import com.zalvatix.sports.model.inter.IBuyArticleAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBuyArticleAPresenter
import com.zalvatix.sports.view.inter.IBuyArticleAView

class BuyArticleAPresenterImpl(context: Context, view: IBuyArticleAView) :
    BasePresenter<IBuyArticleAModel, IBuyArticleAView>(context, view),
    IBuyArticleAPresenter {
    override fun onGetModel(): IBuyArticleAModel {
        return BuyArticleAModelImpl(RewardService::class.java)
    }

    /**
     * The response body is not passed on. Any successful response becomes onPaySuccess(true) and
     * any failure becomes false, each after the wait is hidden. The view's context must not be
     * null when the loading text is read.
     */
    override fun onCommit(id: String) {
        view.onShowWait(view.onGetContext()!!.getString(R.string.loading), null)
        model.onCommit(id, object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onPaySuccess(true)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onPaySuccess(false)
                DLog.d("exception", failure.toString())
            }
        })
    }
}
