/*
 * Loads football data through either of two model requests, onGet and onGetEurope, each with a
 * wait indicator around it. Both paths feed the same onSetFootballInfo. If both requests are in
 * flight, whichever answers last is the one applied last, and the view has no way to tell which
 * source it received.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.mine.PublishRecommendFootballBean
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.PublishRecommendFootballFModelImpl
import com.zalvatix.sports.model.inter.IPublishRecommendFootballFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPublishRecommendFootballFPresenter
import com.zalvatix.sports.view.inter.IPublishRecommendFootballFView

class PublishRecommendFootballFPresenterImpl(
    context: Context,
    view: IPublishRecommendFootballFView
) : BasePresenter<IPublishRecommendFootballFModel, IPublishRecommendFootballFView>
    (context, view), IPublishRecommendFootballFPresenter {


    /**
     * Model that BasePresenter exposes as model for both calls below.
     */
    override fun onGetModel(): IPublishRecommendFootballFModel
            = PublishRecommendFootballFModelImpl(ArticleService::class.java)

    override fun onGetFootball() {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        model.onGet(object :
            IResponseCallback<PublishRecommendFootballBean, String> {
            // A failure only hides the wait and logs. Unlike the basketball presenter, the view
            // gets no null here, so earlier content stays on screen.
            override fun onFailure(failure: String) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: PublishRecommendFootballBean) {
                view.onHideWait()
                view.onSetFootballInfo(response)
            }
        })
    }

    override fun onGetFootballEurope() {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        // Differs from onGetFootball only in calling model.onGetEurope, and the result lands in
        // the same view method.
        model.onGetEurope(object :
            IResponseCallback<PublishRecommendFootballBean, String> {
            override fun onFailure(failure: String) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: PublishRecommendFootballBean) {
                view.onHideWait()
                view.onSetFootballInfo(response)
            }
        })

    }

}
