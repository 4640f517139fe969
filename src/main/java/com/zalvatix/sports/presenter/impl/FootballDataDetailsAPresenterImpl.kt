/*
 * Presenter for a football data details screen. It requests one game's details for a given
 * company, type and number through a model built over FootballService, then returns the resulting
 * list to the view. A loading indicator is shown before the request and hidden when either
 * callback fires.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballDataDetailsBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballDataDetailsAModelImpl
import com.zalvatix.sports.model.inter.IFootballDataDetailsAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballDataDetailsAPresenter
import com.zalvatix.sports.view.inter.IFootballDataDetailsAView

class FootballDataDetailsAPresenterImpl(context: Context, view: IFootballDataDetailsAView) :
        BasePresenter<IFootballDataDetailsAModel, IFootballDataDetailsAView>(context, view),
        IFootballDataDetailsAPresenter {

    override fun onGetModel(): IFootballDataDetailsAModel {
        return FootballDataDetailsAModelImpl(FootballService::class.java)
    }

    override fun onGetDetailsInfo(gameId: String?, companyId: String?, type: String?, number: String?) {
        // The loading text is taken from the presenter's context here, not from
        // view.onGetContext() as in the other presenters.
        view.onShowWait(context.getString(R.string.loading), null)
        model.onGetDataDetails(gameId, companyId, type, number,
                object : IResponseCallback<List<FootballDataDetailsBean>, String> {
                    // On failure only the wait is hidden and the error logged, and
                    // onLoadDetailsCompleted is not called. After a success, a null or empty list
                    // is still forwarded.
                    override fun onFailure(failure: String?) {
                        view.onHideWait()
                        DLog.d("exception", failure.toString())
                    }

                    override fun onResponse(response: List<FootballDataDetailsBean>?) {
                        view.onHideWait()
                        view.onLoadDetailsCompleted(response)
                    }
                })

    }
}
