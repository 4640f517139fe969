/*
 * Presenter that loads one cup scoreboard for a unionId and year. It shows a loading message,
 * passes both nullable arguments unchanged to the model with a callback, and on either outcome
 * hides the wait before handing the view its data. A failure reaches the view as null, the same
 * value a null response gives, and its message then goes only to the debug log.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.SuperInfoCupScoreboardBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.SuperInfoScoreboardCupFModelImpl
import com.zalvatix.sports.model.inter.ISuperInfoScoreboardCupFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISuperInfoScoreboardCupFPresenter
import com.zalvatix.sports.view.inter.ISuperInfoScoreboardCupFView

class SuperInfoScoreboardCupFPresenterImpl internal constructor(context: Context, view: ISuperInfoScoreboardCupFView) : BasePresenter<ISuperInfoScoreboardCupFModel, ISuperInfoScoreboardCupFView>(context, view), ISuperInfoScoreboardCupFPresenter {

    /**
     * Each call returns a fresh SuperInfoScoreboardCupFModelImpl built with the DataService class.
     */
    override fun onGetModel(): ISuperInfoScoreboardCupFModel {
        return SuperInfoScoreboardCupFModelImpl(DataService::class.java)
    }

    override fun onGetCupScoreboardCollection(unionId: String?, year: String?) {
        this.view.onShowWait(this.view.onGetContext().getString(R.string.loading), null)
        this.getModel().onGetCupScoreboardCollection(unionId, year, object : IResponseCallback<SuperInfoCupScoreboardBean, String> {

            override fun onResponse(response: SuperInfoCupScoreboardBean?) {
                this@SuperInfoScoreboardCupFPresenterImpl.view.onHideWait()
                this@SuperInfoScoreboardCupFPresenterImpl.view.onSetCupScoreBoardData(response)
            }

            // The wait is hidden first so the indicator never outlives the request; null then
            // tells the view there is no scoreboard to show.
            override fun onFailure(failure: String?) {
                this@SuperInfoScoreboardCupFPresenterImpl.view.onHideWait()
                this@SuperInfoScoreboardCupFPresenterImpl.view.onSetCupScoreBoardData(null)
                DLog.d("exception",failure.toString())
            }
        })
    }
}
