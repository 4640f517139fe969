/*
 * Presenter for a team list. It takes a unionId and year, shows a loading message, and asks the
 * model for the team collection through a callback. Both callbacks hide the wait first and then
 * call onSetTeamListData. A success passes the response unchanged, while a failure passes null and
 * logs the failure text, so the view has to handle null data in either case.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.SuperInfoTeamBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.SuperInfoTeamlistFModelImpl
import com.zalvatix.sports.model.inter.ISuperInfoTeamlistFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISuperInfoTeamlistFPresenter
import com.zalvatix.sports.view.inter.ISuperInfoTeamlistFView

class SuperInfoTeamlistFPresenterImpl internal constructor(context: Context, view: ISuperInfoTeamlistFView) : BasePresenter<ISuperInfoTeamlistFModel, ISuperInfoTeamlistFView>(context, view), ISuperInfoTeamlistFPresenter {
    /**
     * Returns a new SuperInfoTeamlistFModelImpl bound to the DataService class each time it is
     * called.
     */
    override fun onGetModel(): ISuperInfoTeamlistFModel {
        return SuperInfoTeamlistFModelImpl(DataService::class.java)
    }

    override fun onGetTeamListCollection(unionId: String?, year: String?) {
        // The loading text comes from the view's own context, via R.string.loading.
        this.view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        getModel().onGetTeamListCollection(unionId, year, object : IResponseCallback<SuperInfoTeamBean, String> {

            // Null here means no team data; the failure message goes only to the debug log and
            // never to the view.
            override fun onFailure(failure: String?) {
                this@SuperInfoTeamlistFPresenterImpl.view.onHideWait()
                this@SuperInfoTeamlistFPresenterImpl.view.onSetTeamListData(null)
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: SuperInfoTeamBean?) {
                this@SuperInfoTeamlistFPresenterImpl.view.onHideWait()
                this@SuperInfoTeamlistFPresenterImpl.view.onSetTeamListData(response)
            }
        })
    }
}
