/*
 * Serves one screen that shows four odds tables for a match: European, over/under, handicap and
 * corner. Each method shows a wait indicator, calls the matching model method with gameId and
 * isHalf, then hides the wait and passes the MutableList or null to the matching view setter. The
 * four requests are independent, and nothing orders them. Starting several at once shows the
 * indicator once per request, and the first callback to return hides it.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean
import com.zalvatix.common.network.responses.score.ImmediateIndexLetBean
import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballImmediateIndexFModelImpl
import com.zalvatix.sports.model.inter.IFootballImmediateIndexFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballImmediateIndexFPresenter
import com.zalvatix.sports.view.inter.IFootballImmediateIndexFView

/**
 * 即时指数
 */
class FootballImmediateIndexFPresenterImpl(context: Context, view: IFootballImmediateIndexFView) :
    BasePresenter<IFootballImmediateIndexFModel, IFootballImmediateIndexFView>(context, view),
    IFootballImmediateIndexFPresenter {
    /**
     * A single model instance serves all four odds requests.
     */
    override fun onGetModel(): IFootballImmediateIndexFModel =
        FootballImmediateIndexFModelImpl(FootballService::class.java)

    /**
     * 欧指数据
     */
    override fun onGetEuropeData(gameId: String, isHalf: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        // The callbacks here are typed MutableList, while the single-table presenters use List.
        model.onGetEuropeData(gameId, isHalf, object : IResponseCallback<MutableList<ImmediateIndexEuropeBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetEuropeData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: MutableList<ImmediateIndexEuropeBean>?) {
                view.onHideWait()
                view.onSetEuropeData(response)
            }
        })
    }
    /**
     * 大小盘
     */
    override fun onGetSizeData(gameId: String, isHalf: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onGetSizeData(gameId, isHalf, object : IResponseCallback<MutableList<ImmediateIndexSizeBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // A failure sends null to onSetSizeData only, so the other tables keep what they
                // already show.
                view.onSetSizeData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: MutableList<ImmediateIndexSizeBean>?) {
                view.onHideWait()
                view.onSetSizeData(response)
            }
        })
    }

    /**
     * 让球盘
     */
    override fun onGetLetData(gameId: String, isHalf: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        // The handicap request follows the same steps: show the wait, call the model, hide the
        // wait, pass the data or null.
        model.onGetLetData(gameId, isHalf, object : IResponseCallback<MutableList<ImmediateIndexLetBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetLetData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: MutableList<ImmediateIndexLetBean>?) {
                view.onHideWait()
                view.onSetLetData(response)
            }
        })
    }

    /**
     * 角球盘
     */
    override fun onGetCornerData(gameId: String, isHalf: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        // The corner data comes through the same shared model, not the separate corner presenter.
        model.onGetCornerData(gameId, isHalf, object : IResponseCallback<MutableList<ImmediateIndexCornerBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetCornerData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: MutableList<ImmediateIndexCornerBean>?) {
                view.onHideWait()
                // A null success response reaches the view in the same way as a failure.
                view.onSetCornerData(response)
            }
        })
    }
}
