/*
 * Presenter for finished matches: it hands the view the week's dates from CUtils.WeekUtil, then
 * loads a date's match collection through the model and returns it to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.MatchEndBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.common.utils.CUtils
import com.zalvatix.sports.model.impl.FootballMatchEndFModelImpl
import com.zalvatix.sports.model.inter.IFootballMatchEndFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballMatchEndFPresenter
import com.zalvatix.sports.view.inter.IFootballMatchEndFView

/**
 * 竞彩足球
 * 竞足 -- 完赛
 */
class FootballMatchEndFPresenterImpl(context: Context, viewFootball: IFootballMatchEndFView) :
        BasePresenter<IFootballMatchEndFModel, IFootballMatchEndFView>(context, viewFootball),
        IFootballMatchEndFPresenter {
    override fun onGetModel(): IFootballMatchEndFModel = FootballMatchEndFModelImpl(
            FootballService::class.java)


    override fun onGetDateClasses() {
        // Computed locally and delivered at once; no request is made.
        view?.onReceivedDate(CUtils.WeekUtil.getWeekDay())
    }

    override fun onGetData(date: String, isPre: Boolean) {
        model?.onGetCollection(date, object : IResponseCallback<MutableList<MatchEndBean>, String> {
            // The list goes to the view as is, null included. A failure also sends null, so the
            // view handles a single empty case, and the wait is hidden in both outcomes.
            override fun onResponse(response: MutableList<MatchEndBean>?) {
                view?.onReceivedCollection(response)
                view?.onHideWait()
            }

            override fun onFailure(failure: String?) {
                view?.onReceivedCollection(null)
                DLog.d("exception", failure.toString())
                view?.onHideWait()
            }

        })
    }

}
