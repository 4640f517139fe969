/*
 * Loads the European odds for one match, filtered by the isHalf string that is passed through
 * unchanged. The view sees a wait indicator during the request, and on either outcome the
 * indicator is hidden before data arrives. On failure the view gets null and the message goes to
 * the debug log.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballImmediateIndexEuropeFModelImpl
import com.zalvatix.sports.model.inter.IFootballImmediateIndexEuropeFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballImmediateIndexEuropeFPresenter
import com.zalvatix.sports.view.inter.IFootballImmediateIndexEuropeFView

/**
 * 即时指数-欧指
 */
class FootballImmediateIndexEuropeFPresenterImpl(context: Context, view: IFootballImmediateIndexEuropeFView) :
    BasePresenter<IFootballImmediateIndexEuropeFModel, IFootballImmediateIndexEuropeFView>(context, view),
    IFootballImmediateIndexEuropeFPresenter {
    override fun onGetModel(): IFootballImmediateIndexEuropeFModel =
        FootballImmediateIndexEuropeFModelImpl(FootballService::class.java)

    /**
     * 欧指数据
     */
    override fun onGetEuropeData(gameId: String, isHalf: String) {
        // The wait is shown on every call with no loading flag, unlike the list presenter, so each
        // refresh shows the indicator.
        view.onShowWait(context.getString(R.string.loading), null)
        model.onGetEuropeData(gameId, isHalf, object : IResponseCallback<List<ImmediateIndexEuropeBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // null is the only failure signal the view gets, and a null success response looks
                // the same to it.
                view.onSetEuropeData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<ImmediateIndexEuropeBean>?) {
                view.onHideWait()
                view.onSetEuropeData(response)
            }
        })
    }


}
