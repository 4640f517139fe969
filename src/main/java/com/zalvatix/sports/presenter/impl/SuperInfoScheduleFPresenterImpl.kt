/*
 * Presenter for a schedule screen with two loads, a grouped schedule collection and a cup
 * schedule. Both follow one flow: show a loading message on the view, then pass the nullable
 * arguments unchanged to the model along with an anonymous callback, then hide the wait and give
 * the view either the response or null. The view therefore gets null both when a request fails and
 * when a response is itself null, and cannot tell these cases apart.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.SuperInfoScheduleBean
import com.zalvatix.common.network.responses.SuperInfoScheduleCupResponse
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.SuperInfoScheduleFModelImpl
import com.zalvatix.sports.model.inter.ISuperInfoScheduleFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISuperInfoScheduleFPresenter
import com.zalvatix.sports.view.inter.ISuperInfoScheduleFView

class SuperInfoScheduleFPresenterImpl internal constructor(context: Context, view: ISuperInfoScheduleFView) : BasePresenter<ISuperInfoScheduleFModel, ISuperInfoScheduleFView>(context, view), ISuperInfoScheduleFPresenter {

    /**
     * Builds a new SuperInfoScheduleFModelImpl bound to the DataService class each time it is
     * called; the load methods reach the model through getModel().
     */
    override fun onGetModel(): ISuperInfoScheduleFModel {
        return SuperInfoScheduleFModelImpl(DataService::class.java)
    }


    override fun onGetScheduleCollection(unionId: String?, year: String?, groupNum: String?) {
        // The wait is shown before the request starts, so a callback that runs straight away still
        // finds an indicator to remove with onHideWait.
        this.view.onShowWait(this.view.onGetContext().getString(R.string.loading), null)

        this.getModel().onGetScheduleCollection(unionId, year, groupNum, object : IResponseCallback<SuperInfoScheduleBean,String>{
            override fun onFailure(failure: String?) {
                this@SuperInfoScheduleFPresenterImpl.view.onHideWait()
                this@SuperInfoScheduleFPresenterImpl.view.onSetScheduleList(null)
                // The log comes after the view update; a null failure is logged as the text
                // "null", since Kotlin's toString() on a nullable value returns that.
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: SuperInfoScheduleBean?) {
                this@SuperInfoScheduleFPresenterImpl.view.onHideWait()
                this@SuperInfoScheduleFPresenterImpl.view.onSetScheduleList(response)
            }
        })
    }

    /**
     * Same flow as onGetScheduleCollection without groupNum; results and failures both go to
     * onSetScheduleCupResponse.
     */
    override fun onGetScheduleCupResponse(unionId: String?, year: String?) {
        this.view.onShowWait(this.view.onGetContext().getString(R.string.loading), null)

        this.getModel().onGetScheduleCupResponse(unionId, year, object : IResponseCallback<SuperInfoScheduleCupResponse,String>{
            override fun onFailure(failure: String?) {
                this@SuperInfoScheduleFPresenterImpl.view.onHideWait()
                this@SuperInfoScheduleFPresenterImpl.view.onSetScheduleCupResponse(null)
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: SuperInfoScheduleCupResponse?) {
                this@SuperInfoScheduleFPresenterImpl.view.onHideWait()
                this@SuperInfoScheduleFPresenterImpl.view.onSetScheduleCupResponse(response)
            }
        })
    }
}
