/*
 * Presenter for an expert recommendation screen. It builds its model around RecommendService and
 * relays two requests from the model to the view: a paged list filtered by gameType, and a ranking
 * list. Both paths report through the view's success method even when the request fails, passing
 * null in that case. A failure also shows a short toast with the message, so the view has a single
 * callback for each request's outcome.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertBean
import com.zalvatix.common.network.responses.recommend.RecommendEuropeExpertRankingBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendEuropeExpertFModelImpl
import com.zalvatix.sports.model.inter.IRecommendEuropeExpertFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendEuropeExpertFPresenter
import com.zalvatix.sports.view.inter.IRecommendEuropeExpertFView

class RecommendEuropeExpertFPresenterImpl(context: Context, view: IRecommendEuropeExpertFView)
    : BasePresenter<IRecommendEuropeExpertFModel, IRecommendEuropeExpertFView>(context, view), IRecommendEuropeExpertFPresenter {
    override fun onGetModel(): IRecommendEuropeExpertFModel {
        // The model is given the RecommendService interface class, not an instance of it.
        return RecommendEuropeExpertFModelImpl(RecommendService::class.java)
    }

    override fun onGetData(more: Boolean, gameType: String?) {
        // The callback captures more and passes the same value back, so the view can tell whether
        // this result belongs to a later page or to the first page.
        model.onGetData(more, gameType, object : IResponseCallback<List<RecommendEuropeExpertBean>, String> {
            override fun onResponse(response: List<RecommendEuropeExpertBean>?) {
                view.onGetDataSuccess(more, response)
            }

            override fun onFailure(failure: String?) {
                view.onGetDataSuccess(more, null)
                view.onShowToastShort(failure)
            }
        })
    }

    override fun onGetRankingData() {
        model.onGetRankingData(object : IResponseCallback<List<RecommendEuropeExpertRankingBean>, String> {
            override fun onResponse(response: List<RecommendEuropeExpertRankingBean>?) {
                view.onGetRankingDataSuccess(response)
            }

            override fun onFailure(failure: String?) {
                view.onGetRankingDataSuccess(null)
                view.onShowToastShort(failure)
            }
        })
    }
}
