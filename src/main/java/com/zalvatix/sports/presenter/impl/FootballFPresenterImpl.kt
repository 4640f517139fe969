/*
 * Presenter that loads a list of strings from the model, with no arguments, and passes it to the
 * view as its follow array. Both callbacks hide the wait indicator; failures are only logged.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.impl.FootballFModelImpl
import com.zalvatix.sports.model.inter.IFootballFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballFPresenter
import com.zalvatix.sports.view.inter.IFootballFView

class FootballFPresenterImpl(_context: Context, _view: IFootballFView) : BasePresenter<IFootballFModel, IFootballFView>(_context, _view), IFootballFPresenter {
    override fun onGetModel(): IFootballFModel {
        return FootballFModelImpl(FootballService::class.java)
    }

    /**
     * The view is not told about a failure, so it keeps its previous follow array.
     */
    override fun onGet() {
        model.onGetData(object : IResponseCallback<List<String>, String> {
            override fun onResponse(response: List<String>) {
                view.onHideWait()
                view.onSetFollowArray(response)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }
        })
    }

}
