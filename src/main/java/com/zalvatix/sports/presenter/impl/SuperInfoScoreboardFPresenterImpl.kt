/*
 * Presenter for a scoreboard screen keyed by unionId and year. It shows a loading message, passes
 * the nullable arguments unchanged to the model's onGetScoreboardCollection, and then hides the
 * wait in either callback. A success hands the response to onSetScoreBoardData, while a failure
 * hands it null and logs the failure text, so both a failure and an empty response show up on the
 * view as null.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.SuperInfoScoreboardBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.SuperInfoScoreboardFModelImpl
import com.zalvatix.sports.model.inter.ISuperInfoScoreboardFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISuperInfoScoreboardFPresenter
import com.zalvatix.sports.view.inter.ISuperInfoScoreboardFView

class SuperInfoScoreboardFPresenterImpl internal constructor(context: Context, view: ISuperInfoScoreboardFView) : BasePresenter<ISuperInfoScoreboardFModel, ISuperInfoScoreboardFView>(context, view), ISuperInfoScoreboardFPresenter {
    override fun onGetModel(): ISuperInfoScoreboardFModel {
        return SuperInfoScoreboardFModelImpl(DataService::class.java)
    }

    /**
     * Although the presenter method is named onGetDiskScoreboardCollection, it delegates to the
     * model's onGetScoreboardCollection with the same two arguments.
     */
    override fun onGetDiskScoreboardCollection(unionId: String?, year: String?) {
        this.view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        this.getModel().onGetScoreboardCollection(unionId, year, object : IResponseCallback<SuperInfoScoreboardBean, String> {

            override fun onResponse(response: SuperInfoScoreboardBean?) {
                this@SuperInfoScoreboardFPresenterImpl.view.onHideWait()
                this@SuperInfoScoreboardFPresenterImpl.view.onSetScoreBoardData(response)
            }

            override fun onFailure(failure: String?) {
                this@SuperInfoScoreboardFPresenterImpl.view.onHideWait()
                // The view receives null before the failure is logged; a null failure string is
                // written to the log as "null".
                this@SuperInfoScoreboardFPresenterImpl.view.onSetScoreBoardData(null)
                DLog.d("exception",failure.toString())
            }
        })
    }
}
