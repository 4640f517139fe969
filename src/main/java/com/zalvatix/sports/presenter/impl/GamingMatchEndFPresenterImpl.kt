/*
 * Gives the view the value returned by CUtils.WeekUtil.getWeekDay() and loads the list of
 * GameMatchEndBean entries for a given date string. On success the list goes to the view; on
 * failure the view gets null.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.GameMatchEndBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.common.utils.CUtils
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.GamingMatchEndFModelImpl
import com.zalvatix.sports.model.inter.IGamingMatchEndFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IGamingMatchEndFPresenter
import com.zalvatix.sports.view.inter.IGamingMatchEndFView

class GamingMatchEndFPresenterImpl(
    context: Context,
    view: IGamingMatchEndFView
) : BasePresenter<IGamingMatchEndFModel, IGamingMatchEndFView>(context, view),
    IGamingMatchEndFPresenter {
    override fun onGetModel(): IGamingMatchEndFModel {
        return GamingMatchEndFModelImpl(GamingService::class.java)
    }

    override fun onGetDateClasses() {
        // No model call is made here; the value goes straight to view.onGetDate.
        view.onGetDate(CUtils.WeekUtil.getWeekDay())
    }

    /**
     * isPre is the inverse of the loading flag in the other presenters: false shows the wait
     * dialog and true skips it. onHideWait is called on completion either way.
     */
    override fun onGetData(date: String, isPre: Boolean) {
        if (!isPre) {
            view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        }
        model.onGetCollection(date, object : IResponseCallback<List<GameMatchEndBean>, String> {
            override fun onFailure(failure: String) {
                // In this branch logging comes first, then the view gets null in place of the
                // list.
                DLog.d("exception", failure.toString())
                view.onHideWait()
                view.onGetCollection(null)
            }

            override fun onResponse(response: List<GameMatchEndBean>) {
                view.onHideWait()
                view.onGetCollection(response)
            }

        })
    }
}
