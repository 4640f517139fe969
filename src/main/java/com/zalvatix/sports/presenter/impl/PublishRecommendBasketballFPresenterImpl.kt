/*
 * Loads basketball data through the model and passes it to the view, with a wait indicator shown
 * while the single request runs.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.mine.PublishRecommendBasketballBean
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.PublishRecommendBasketballFModelImpl
import com.zalvatix.sports.model.inter.IPublishRecommendBasketballFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPublishRecommendBasketballFPresenter
import com.zalvatix.sports.view.inter.IPublishRecommendBasketballFView

class PublishRecommendBasketballFPresenterImpl(
    context: Context,
    view: IPublishRecommendBasketballFView
) : BasePresenter<IPublishRecommendBasketballFModel, IPublishRecommendBasketballFView>
    (context, view), IPublishRecommendBasketballFPresenter {

    /**
     * Model that BasePresenter exposes as model for the call below.
     */
    override fun onGetModel(): IPublishRecommendBasketballFModel
            = PublishRecommendBasketballFModelImpl(ArticleService::class.java)

    override fun onGetBasketball() {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        model.onGet(object : IResponseCallback<PublishRecommendBasketballBean, String> {
            // On failure the view still gets onFillBasketballInfo, but with null, so it must
            // handle a missing bean. In both branches the wait is hidden before the view is
            // filled.
            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onFillBasketballInfo(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: PublishRecommendBasketballBean) {
                view.onHideWait()
                view.onFillBasketballInfo(response)
            }
        })

    }

}
