/*
 * Loads the football and basketball lists that the model returns from its EvenRed calls. Each
 * method takes only a paging flag and isLoading. It can show a wait dialog, hides it when the
 * model answers, and passes the view either a mutable copy of the list or null on failure. The
 * more flag goes back to the view unchanged.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedBasketballBean
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedFootballBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendTalentRedFModelImpl
import com.zalvatix.sports.model.inter.IRecommendTalentRedFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendTalentRedFPresenter
import com.zalvatix.sports.view.inter.IRecommendTalentRedFView

class RecommendTalentRedFPresenterImpl(
    context: Context,
    view: IRecommendTalentRedFView
) : BasePresenter<IRecommendTalentRedFModel, IRecommendTalentRedFView>(
    context, view
), IRecommendTalentRedFPresenter {
    override fun onGetModel(): IRecommendTalentRedFModel {
        return RecommendTalentRedFModelImpl(RecommendService::class.java)
    }

    /**
     * When isLoading is false, no dialog is shown, yet both callbacks still call onHideWait.
     */
    override fun onGetFootballEvenRed(more: Boolean, isLoading: Boolean) {
        if (isLoading) {
            getView().onShowWait("请稍等...", null)
        }
        getModel().onGetFootballEvenRed(more,
            object : IResponseCallback<List<RecommendTalentEvenRedFootballBean>, String> {
                override fun onFailure(failure: String?) {
                    getView().onHideWait()
                    // A null list tells the view the request failed; the failure text is only
                    // logged, as "null" if it is null.
                    getView().onSetEvenRedFootballList(more, null)
                    DLog.d("exception", failure.toString())
                }

                override fun onResponse(response: List<RecommendTalentEvenRedFootballBean>?) {
                    getView().onHideWait()
                    // A null response stays null; a non-null one is copied into a new mutable list
                    // before the view receives it.
                    getView().onSetEvenRedFootballList(more, response?.toMutableList())
                }

            })
    }

    /**
     * Mirrors onGetFootballEvenRed with the basketball bean type and view setter. Nothing here
     * stops both from being called together, and each callback hides the wait dialog
     * independently.
     */
    override fun onGetBasketballEvenRed(more: Boolean, isLoading: Boolean) {
        if (isLoading) {
            getView().onShowWait("请稍等...", null)
        }
        getModel().onGetBasketballEvenRed(more,
            object : IResponseCallback<List<RecommendTalentEvenRedBasketballBean>, String> {
                override fun onFailure(failure: String?) {
                    getView().onHideWait()
                    getView().onSetEvenRedBasketballList(more, null)
                    DLog.d("exception", failure.toString())
                }

                override fun onResponse(response: List<RecommendTalentEvenRedBasketballBean>?) {
                    getView().onHideWait()
                    getView().onSetEvenRedBasketballList(more, response?.toMutableList())
                }

            })
    }
}
