/*
 * Serves three lists for the special column screen: a paged list of hot specials, the full list of
 * specials, and a paged list of recommendations filtered by game type. Each method makes one model
 * request and passes the result, or null on failure, to its own view setter. The paged methods
 * carry the more flag through to the view. Only onGetSpecial opens a wait dialog, and only for a
 * first page, yet every callback branch calls onHideWait.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialHotBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialRecomBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendColumnSpecialFModelImpl
import com.zalvatix.sports.model.inter.IRecommendColumnSpecialFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendColumnSpecialFPresenter
import com.zalvatix.sports.view.inter.IRecommendColumnSpecialFView

class RecommendColumnSpecialFPresenterImpl(context: Context, view: IRecommendColumnSpecialFView) : BasePresenter<IRecommendColumnSpecialFModel, IRecommendColumnSpecialFView>(context, view), IRecommendColumnSpecialFPresenter {

    override fun onGetModel(): IRecommendColumnSpecialFModel = RecommendColumnSpecialFModelImpl(RecommendService::class.java)

    /**
     * Backed by the model's onGet. more set to false means a first page, which shows the wait
     * dialog before the request.
     */
    override fun onGetSpecial(more: Boolean) {
        if (!more){
            view.onShowWait("请稍等...", null);
        }
        model.onGet(more, object : IResponseCallback<List<RecommendColumnSpecialHotBean>, String> {
            override fun onFailure(failure: String) {
                view.onHideWait();
                view.onSetSpecial(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<RecommendColumnSpecialHotBean>) {
                view.onHideWait();
                view.onSetSpecial(more, response);
            }
        })
    }

    /**
     * Has no paging flag, so the view receives either the whole list or null.
     */
    override fun onGetAllSpecial() {
        model.onGetAllSpecial(object : IResponseCallback<List<RecommendColumnSpecialHotBean>, String> {
            override fun onFailure(failure: String) {
                view.onHideWait();
                view.onSetAllSpecial(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<RecommendColumnSpecialHotBean>) {
                view.onHideWait();
                view.onSetAllSpecial(response);
            }
        })
    }

    /**
     * gameType is passed to the model unchanged. more goes both to the model and back to the view
     * with the result, so the view knows which page request the result answers.
     */
    override fun onGetRecommend(more: Boolean, gameType: String) {
        model.onGetRecommend(more, gameType, object : IResponseCallback<List<RecommendColumnSpecialRecomBean>, String> {
            override fun onFailure(failure: String) {
                view.onHideWait();
                // As in the other methods, null marks a failed request and the failure text goes
                // only to the log.
                view.onSetSpecialRecommend(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<RecommendColumnSpecialRecomBean>) {
                view.onHideWait();
                view.onSetSpecialRecommend(more, response);
            }
        })
    }

}
