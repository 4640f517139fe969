/*
 * Fetches football and basketball recommendation lists for a view. The two methods work the same
 * way. Each one can show a wait dialog, then passes the paging flag and filters to the matching
 * model call. On either outcome it hides the dialog and gives the view the list, with null
 * standing for failure. The more flag is passed back to the view unchanged along with each result.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendTalentOddsFModelImpl
import com.zalvatix.sports.model.inter.IRecommendTalentOddsFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendTalentOddsFPresenter
import com.zalvatix.sports.view.inter.IRecommendTalentOddsFView

class RecommendTalentOddsFPresenterImpl(
    context: Context,
    view: IRecommendTalentOddsFView
) : BasePresenter<IRecommendTalentOddsFModel, IRecommendTalentOddsFView>(
    context,
    view
), IRecommendTalentOddsFPresenter {
    override fun onGetModel(): IRecommendTalentOddsFModel {
        return RecommendTalentOddsFModelImpl(RecommendService::class.java)
    }

    /**
     * more, type, is_recommend and username go to the model unchanged. isLoading only decides
     * whether the dialog is shown, but both callbacks call onHideWait anyway. So when isLoading is
     * false, the view gets a hide call with no matching show.
     */
    override fun onGetFootball(
        more: Boolean,
        type: String,
        is_recommend: String,
        username: String,
        isLoading: Boolean
    ) {
        if (isLoading) {
            // The wait text here is a string literal, not a resource string.
            getView().onShowWait("请稍等...", null)
        }
        getModel().onGetFootball(
            more,
            type,
            is_recommend,
            username,
            object : IResponseCallback<List<RecommendTalentGeneralBean>, String> {
                override fun onFailure(failure: String?) {
                    getView().onHideWait()
                    // The view learns of a failure only by getting a null list; the failure text
                    // goes only to the log.
                    getView().onSetFootballList(more, null)
                    DLog.d("exception", failure.toString())
                }

                override fun onResponse(response: List<RecommendTalentGeneralBean>?) {
                    getView().onHideWait()
                    // The list goes to the view as received, with no mutable copy, and it may
                    // itself be null.
                    getView().onSetFootballList(more, response)
                }

            })
    }

    /**
     * Follows the same flow as onGetFootball, using the model's basketball call and the view's
     * basketball setter. The two methods share no state, and each callback hides the same wait
     * dialog on its own.
     */
    override fun onGetBasketball(
        more: Boolean,
        type: String,
        is_recommend: String,
        username: String,
        isLoading: Boolean
    ) {
        if (isLoading) {
            getView().onShowWait("请稍等...", null)
        }
        getModel().onGetBasketball(
            more,
            type,
            is_recommend,
            username,
            object : IResponseCallback<List<RecommendTalentGeneralBean>, String> {
                override fun onFailure(failure: String?) {
                    getView().onHideWait()
                    getView().onSetBasketballList(more, null)
                    DLog.d("exception", failure.toString())
                }

                override fun onResponse(response: List<RecommendTalentGeneralBean>?) {
                    getView().onHideWait()
                    getView().onSetBasketballList(more, response)
                }

            })
    }
}
