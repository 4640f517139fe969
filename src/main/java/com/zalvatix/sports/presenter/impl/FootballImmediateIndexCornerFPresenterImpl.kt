/*
 * Loads the corner-kick odds for one match. onGetCornerData shows a wait indicator and passes
 * gameId and isHalf to the model unchanged. On either outcome it hides the wait first, then hands
 * the list to the view. A failure gives the view null and logs the message, so the view can only
 * see an error as null.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballImmediateIndexCornerFModelImpl
import com.zalvatix.sports.model.inter.IFootballImmediateIndexCornerFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballImmediateIndexCornerFPresenter
import com.zalvatix.sports.view.inter.IFootballImmediateIndexCornerFView

/**
 * 即时指数-角球盘
 */
class FootballImmediateIndexCornerFPresenterImpl(context: Context, view: IFootballImmediateIndexCornerFView) :
    BasePresenter<IFootballImmediateIndexCornerFModel, IFootballImmediateIndexCornerFView>(context, view),
    IFootballImmediateIndexCornerFPresenter {
    override fun onGetModel(): IFootballImmediateIndexCornerFModel =
        FootballImmediateIndexCornerFModelImpl(FootballService::class.java)

    /**
     * 角球盘
     */
    override fun onGetCornerData(gameId: String, isHalf: String) {
        // The indicator goes up before the request starts, and each callback hides it first, so it
        // does not stay on screen once a result arrives.
        view.onShowWait(context.getString(R.string.loading), null)
        model.onGetCornerData(gameId, isHalf, object : IResponseCallback<List<ImmediateIndexCornerBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetCornerData(null)
                // Any?.toString() logs the text "null" if the failure message itself is null.
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<ImmediateIndexCornerBean>?) {
                view.onHideWait()
                view.onSetCornerData(response)
            }
        })
    }

}
