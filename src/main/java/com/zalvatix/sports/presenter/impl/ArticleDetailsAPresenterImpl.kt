/*
 * Loads one news article by id through a model built on NewDetailService. It shows a loading
 * dialog, then hides it on either outcome. The view is filled with the response, or with null on
 * failure, so it is always answered.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.NewsDetailResponse
import com.zalvatix.common.network.services.NewDetailService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.ArticleDetailsAModelImpl
import com.zalvatix.sports.model.inter.IArticleDetailsAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IArticleDetailsAPresenter
import com.zalvatix.sports.view.inter.IArticleDetailsAView

/**
 * 文章详情
 */
class ArticleDetailsAPresenterImpl(context: Context,view: IArticleDetailsAView)
    :BasePresenter<IArticleDetailsAModel,IArticleDetailsAView>(context,view),IArticleDetailsAPresenter{

    override fun onGetModel(): IArticleDetailsAModel {
        return ArticleDetailsAModelImpl(NewDetailService::class.java)
    }

    override fun onGetNewsDetail(id: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        // id is passed through unchanged, and each call starts a new request with its own dialog.
        model.onGetNewsDetail(id,object: IResponseCallback<NewsDetailResponse,String>{
            override fun onFailure(failure: String) {
                view.onHideWait()
                // null lets the view handle a missing article, such as an empty state, instead of
                // keeping old content. The reason is only logged.
                view.onFillData(null)
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: NewsDetailResponse) {
                view.onHideWait()
                view.onFillData(response)
            }

        })
    }
}
