/*
 * Presenter for an article details screen. Each action shows a loading indicator, sends the
 * request through a model built over ArticleService and handles the reply in an IResponseCallback.
 * That callback hides the indicator and reports the outcome to the view. On failure the error is
 * only logged, so the view sees nothing except the hidden indicator.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.RecommendedArticleDetailsBean
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.DetailsBallAModelImpl
import com.zalvatix.sports.model.inter.IDetailsBallAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IDetailsBallAPresenter
import com.zalvatix.sports.view.inter.IDetailsBallAView

class DetailsBallAPresenterImpl(context: Context, view: IDetailsBallAView) :
        BasePresenter<IDetailsBallAModel, IDetailsBallAView>(context, view),
        IDetailsBallAPresenter {

    /**
     * Creates the model that every request in this presenter goes through, passing it the Class
     * object of ArticleService.
     */
    override fun onGetModel(): IDetailsBallAModel {
        return DetailsBallAModelImpl(ArticleService::class.java)
    }

    /**
     * The loading text comes from the view's own context. On failure the error is logged at error
     * level and onSetDetailInfo is never called. On success the wait is hidden first, and the
     * response, which may be null, is passed on unchanged.
     */
    override fun onGetArticlesDetail(id: Int,game_type: Int){
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        model.onGetDetail(id,game_type,object :IResponseCallback<RecommendedArticleDetailsBean,String>{
            override fun onFailure(failure: String?) {
                DLog.e("exception",failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: RecommendedArticleDetailsBean?) {
                view.onHideWait()
                view.onSetDetailInfo(response)
            }
        })
    }

    override fun onFollow(focusId: String){
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        // Follow and unfollow share onFollowOrCancel and differ only in the second argument: "1"
        // here and "2" in onUnFollow. On success the view gets true or false through
        // onFollowUnFollow.
        model.onFollowOrCancel(focusId,"1",object :IResponseCallback<String,String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onFollowUnFollow(true)
            }
        })
    }

    override fun onUnFollow(focusId: String){
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        model.onFollowOrCancel(focusId,"2",object :IResponseCallback<String,String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onFollowUnFollow(false)
            }
        })
    }

    override fun onBuyArticle(id: String,game_type: String){
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        // The view is told true only on success. A failure hides the wait and logs at debug level
        // without calling the view, so onBuyArticle(false) is never sent from here.
        model.onBuyArticle(id,game_type,object :IResponseCallback<String,String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onBuyArticle(true)
            }
        })
    }
}
