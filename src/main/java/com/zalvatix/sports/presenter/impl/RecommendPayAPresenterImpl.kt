/*
 * Sends a paid unlock request for an article and reports the result to the view as one success
 * flag. onRedCommit shows a wait dialog, passes its four arguments unchanged to the model built
 * around ArticleService, and waits for the model's callback. Either outcome hides the dialog
 * before the view receives true or false.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.RecommendPayAModelImpl
import com.zalvatix.sports.model.inter.IRecommendPayAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendPayAPresenter
import com.zalvatix.sports.view.inter.IRecommendPayAView

class RecommendPayAPresenterImpl(
    context: Context,
    view: IRecommendPayAView
) : BasePresenter<IRecommendPayAModel, IRecommendPayAView>(context, view), IRecommendPayAPresenter {
    /**
     * Builds the model that onRedCommit calls, around the ArticleService interface class.
     */
    override fun onGetModel(): IRecommendPayAModel {
        return RecommendPayAModelImpl(ArticleService::class.java)
    }

    override fun onRedCommit(id: String?, game_type: String?, redbag_id: String?, isRed: Boolean) {
        // The wait message comes from the localized R.string.loading resource, read through the
        // view's own context.
        getView().onShowWait(getView().onGetContext().getString(R.string.loading), null)
        getModel().onRedCommit(id, game_type, redbag_id, isRed, object : IResponseCallback<String, String> {
            // A failure reaches the view only as false; the failure text is just logged, and a
            // null failure logs as the text "null".
            override fun onFailure(failure: String?) {
                getView().onHideWait()
                getView().onPaySuccess(false)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                getView().onHideWait()
                getView().onPaySuccess(true)
            }
        })
    }
}
