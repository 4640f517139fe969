/*
 * Loads a game's basic info into the view and sends follow or unfollow requests for that game. The
 * info request shows a wait dialog, and on failure it shows the failure text as a short toast
 * instead of logging it. Follow and unfollow show no dialog and report no result to the view; they
 * only call onHideWait and log on failure.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.GameBasicInfoBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.GamingShowAModelImpl
import com.zalvatix.sports.model.inter.IGamingShowAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IGamingShowAPresenter
import com.zalvatix.sports.view.inter.IGamingShowAView

class GamingShowAPresenterImpl(context: Context, view: IGamingShowAView) :
    BasePresenter<IGamingShowAModel, IGamingShowAView>(context, view), IGamingShowAPresenter {
    override fun onGetModel(): IGamingShowAModel {
        return GamingShowAModelImpl(GamingService::class.java)
    }

    override fun onGetBasicInfo(game_id: String) {
        // The view is filled or shown the toast before the wait dialog is hidden.
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetBasicInfo(game_id, object : IResponseCallback<GameBasicInfoBean, String> {
            override fun onFailure(failure: String) {
                // The raw failure string is shown to the user as it is. Nothing is logged and
                // onFillBasicData is not called on this path.
                view.onShowToastShort(failure)
                view.onHideWait()
            }

            override fun onResponse(response: GameBasicInfoBean) {
                view.onFillBasicData(response)
                view.onHideWait()
            }

        })
    }

    override fun onFollow(gameId: String) {
        // This uses the same action strings as the other presenters, "1" here and "2" in
        // onUnFollow. The response body is ignored.
        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String) {
                view.onHideWait()
            }

        })
    }

    override fun onUnFollow(gameId: String) {
        model.onCollect(gameId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String) {
                view.onHideWait()
            }

        })
    }
}
