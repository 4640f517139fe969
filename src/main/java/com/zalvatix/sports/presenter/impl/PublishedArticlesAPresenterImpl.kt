/*
 * Loads the article category list and publishes an article body, each with a wait indicator shown
 * through the view. Categories go to onFillCategories. A successful publish only triggers
 * onPublishCompleted, because the response body typed as Any is ignored.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.body.PublishBody
import com.zalvatix.common.network.responses.ArticleCatResponse
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.PublishedArticlesAModelImpl
import com.zalvatix.sports.model.inter.IPublishedArticlesAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPublishedArticlesAPresenter
import com.zalvatix.sports.view.inter.IPublishedArticlesAView

class PublishedArticlesAPresenterImpl(context: Context, view: IPublishedArticlesAView) :
    BasePresenter<IPublishedArticlesAModel, IPublishedArticlesAView>(context, view),
    IPublishedArticlesAPresenter {

    override fun onGetModel(): IPublishedArticlesAModel {
        return PublishedArticlesAModelImpl(ArticleService::class.java)
    }

    override fun onGetArticleCat() {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        model.onGetArticleCat(object : IResponseCallback<List<ArticleCatResponse>, String> {
            // On failure the wait is hidden and the error logged, but the view gets no category
            // list and keeps what it had.
            override fun onFailure(failure: String) {
                DLog.d("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: List<ArticleCatResponse>) {
                view.onFillCategories(response)
                view.onHideWait()
            }
        })
    }

    override fun onPublishBody(body: PublishBody) {
        // Shows a literal wait text instead of the R.string.loading resource used by
        // onGetArticleCat.
        view.onShowWait("请稍等...", null)

        model.onPublishArticle(body, object : IResponseCallback<Any, String> {
            // A failed publish only logs. onPublishCompleted is not called, so the view gets no
            // completion signal and no error message.
            override fun onFailure(failure: String) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: Any) {
                view.onHideWait()
                view.onPublishCompleted()
            }
        })

    }

}
