/*
 * Presenter for a scoreboard screen narrowed by group. It adds groupNum to unionId and year and
 * passes all three, nullable and unchecked, to the model. Around the request it shows a loading
 * message and hides it in both callbacks. The view's onSetScoreBoardData gets either the response
 * or null, and a failure is also written to the debug log with the "exception" tag.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.SuperInfoScoreboardBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.SuperInfoScoreboardItemFModelImpl
import com.zalvatix.sports.model.inter.ISuperInfoScoreboardItemFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISuperInfoScoreboardItemFPresenter
import com.zalvatix.sports.view.inter.ISuperInfoScoreboardItemFView

class SuperInfoScoreboardItemFPresenterImpl internal constructor(context: Context, view: ISuperInfoScoreboardItemFView) : BasePresenter<ISuperInfoScoreboardItemFModel, ISuperInfoScoreboardItemFView>(context, view), ISuperInfoScoreboardItemFPresenter {

    /**
     * Builds a new SuperInfoScoreboardItemFModelImpl with the DataService class on every call.
     */
    override fun onGetModel(): ISuperInfoScoreboardItemFModel {
        return SuperInfoScoreboardItemFModelImpl(DataService::class.java)
    }

    /**
     * Like the non-grouped scoreboard presenter, it maps onGetDiskScoreboardCollection onto the
     * model's onGetScoreboardCollection, here with groupNum as the third argument.
     */
    override fun onGetDiskScoreboardCollection(unionId: String?, year: String?, groupNum: String?) {
        this.view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        this.getModel().onGetScoreboardCollection(unionId, year, groupNum, object : IResponseCallback<SuperInfoScoreboardBean, String> {

            // Failure hides the wait, clears the view with null, and then logs the message, which
            // reads "null" when failure is null.
            override fun onFailure(failure: String?) {
                this@SuperInfoScoreboardItemFPresenterImpl.view.onHideWait()
                this@SuperInfoScoreboardItemFPresenterImpl.view.onSetScoreBoardData(null)
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: SuperInfoScoreboardBean?) {
                this@SuperInfoScoreboardItemFPresenterImpl.view.onHideWait()
                this@SuperInfoScoreboardItemFPresenterImpl.view.onSetScoreBoardData(response)
            }
        })
    }
}
