/*
 * Connects a basketball show screen to its model: it requests a game's basic info and passes the
 * result to the view, and it sends follow and unfollow requests for a game. Each method hands a
 * callback to the model, and that callback either acts on the view or logs the failure under the
 * "exception" tag. Follow and unfollow use the same onCollect call and differ only in the second
 * argument.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballShowBasicInfoBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.impl.BasketballShowAModelImpl
import com.zalvatix.sports.model.inter.IBasketballShowAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballShowAPresenter
import com.zalvatix.sports.view.inter.IBasketballShowAView

class BasketballShowAPresenterImpl(context: Context, view: IBasketballShowAView) :
    BasePresenter<IBasketballShowAModel, IBasketballShowAView>(context, view),
    IBasketballShowAPresenter {
    override fun onGetModel(): IBasketballShowAModel {
        return BasketballShowAModelImpl(BasketballService::class.java)
    }

    /**
     * A failed request is only logged, so the view gets no call. A successful one passes the
     * response on unchanged, and that response may be null.
     */
    override fun onGetBasicInfo(gameId: String?) {
        model.onGetBasicInfo(gameId, object : IResponseCallback<BasketballShowBasicInfoBean, String> {
            override fun onFailure(failure: String?) {
                // failure.toString() turns a null failure into the text "null", so this log call
                // works on null input too.
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: BasketballShowBasicInfoBean?) {
                view.onLoadBasicInfoCompleted(response)
            }
        })
    }

    override fun onFollow(gameId: String) {
        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {

            override fun onResponse(response: String?) {

            }

            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
            }
        })
    }

    override fun onUnFollow(gameId: String) {
        model.onCollect(gameId, "2", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {

            }

            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
            }
        })
    }
}
