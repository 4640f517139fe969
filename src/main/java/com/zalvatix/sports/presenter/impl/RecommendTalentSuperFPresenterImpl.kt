/*
 * Fetches the "super" football and basketball lists through a model built around RecommendService.
 * Both methods follow the same order: an optional wait dialog, then a model call with the paging
 * flag, is_recommend and username. When the model answers, the dialog is hidden and the view's
 * matching list setter gets the result, or null on failure. The more flag is handed back to the
 * view unchanged.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendTalentSuperFModelImpl
import com.zalvatix.sports.model.inter.IRecommendTalentSuperFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendTalentSuperFPresenter
import com.zalvatix.sports.view.inter.IRecommendTalentSuperFView

class RecommendTalentSuperFPresenterImpl(
    context: Context,
    view: IRecommendTalentSuperFView
) : BasePresenter<IRecommendTalentSuperFModel, IRecommendTalentSuperFView>(
    context,
    view
), IRecommendTalentSuperFPresenter {
    override fun onGetModel(): IRecommendTalentSuperFModel {
        return RecommendTalentSuperFModelImpl(RecommendService::class.java)
    }

    /**
     * more, is_recommend and username are forwarded unchanged. isLoading only gates the wait
     * dialog; the callbacks always hide it.
     */
    override fun onGetSuperFootball(
        more: Boolean,
        is_recommend: String,
        username: String,
        isLoading: Boolean
    ) {
        if (isLoading) {
            // The wait text is a literal string, not a resource string.
            getView().onShowWait("请稍等...", null)
        }
        getModel().onGetSuperFootball(
            more,
            is_recommend,
            username,
            object : IResponseCallback<List<RecommendTalentGeneralBean>, String> {
                override fun onFailure(failure: String?) {
                    getView().onHideWait()
                    // On failure the view gets a null list, and the failure text is logged; a null
                    // failure logs as "null".
                    getView().onSetFootballSuperList(more, null)
                    DLog.d("exception", failure.toString())
                }

                override fun onResponse(response: List<RecommendTalentGeneralBean>?) {
                    getView().onHideWait()
                    // The response is passed through as received, with no copy, and may be null.
                    getView().onSetFootballSuperList(more, response)
                }

            })
    }

    /**
     * Same steps as onGetSuperFootball, but with the model's basketball call and the view's
     * basketball setter.
     */
    override fun onGetSuperBasketball(
        more: Boolean,
        is_recommend: String,
        username: String,
        isLoading: Boolean
    ) {
        if (isLoading) {
            getView().onShowWait("请稍等...", null)
        }
        getModel().onGetSuperBasketball(
            more,
            is_recommend,
            username,
            object : IResponseCallback<List<RecommendTalentGeneralBean>, String> {
                override fun onFailure(failure: String?) {
                    getView().onHideWait()
                    getView().onSetBasketballSuperList(more, null)
                    DLog.d("exception", failure.toString())
                }

                override fun onResponse(response: List<RecommendTalentGeneralBean>?) {
                    getView().onHideWait()
                    getView().onSetBasketballSuperList(more, response)
                }

            })
    }
}
