/*
 * Fetches the year collection for a union id and passes it to the view. Unlike the other loaders
 * it shows no wait indicator, so nothing has to be hidden when the reply arrives. unionId may be
 * null and reaches the model unchanged.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.SuperInfoYearsBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.impl.SuperInfoAModelImpl
import com.zalvatix.sports.model.inter.ISuperInfoAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISuperInfoAPresenter
import com.zalvatix.sports.view.inter.ISuperInfoAView

class SuperInfoAPresenterImpl(context: Context, view: ISuperInfoAView) : BasePresenter<ISuperInfoAModel, ISuperInfoAView>(context, view), ISuperInfoAPresenter {
    override fun onGetModel(): ISuperInfoAModel {
        return SuperInfoAModelImpl(DataService::class.java)
    }

    override fun onGetYearsCollection(unionId: String?) {
        model.onGetYearsCollection(unionId, object : IResponseCallback<SuperInfoYearsBean, String> {
            // On failure the view is not called at all, so it keeps whatever years data it already
            // had; the only trace is the debug log.
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: SuperInfoYearsBean?) {
                view.onSetYearsData(response)
            }

        })
    }

}
