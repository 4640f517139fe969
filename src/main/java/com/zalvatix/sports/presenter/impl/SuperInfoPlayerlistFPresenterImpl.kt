/*
 * Loads the player list for a union and a year into the view, using a model over DataService.
 * onGetPlayerListCollection shows a loading wait from R.string.loading and forwards both nullable
 * arguments unchanged. On either callback it hides the wait before calling onSetPlayerListData.
 * Each callback therefore produces one update, carrying the response on success or null on
 * failure.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.SuperInfoPlayerBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.SuperInfoPlayerlistFModelImpl
import com.zalvatix.sports.model.inter.ISuperInfoPlayerlistFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISuperInfoPlayerlistFPresenter
import com.zalvatix.sports.view.inter.ISuperInfoPlayerlistFView

class SuperInfoPlayerlistFPresenterImpl(context: Context, view: ISuperInfoPlayerlistFView) : BasePresenter<ISuperInfoPlayerlistFModel, ISuperInfoPlayerlistFView>(context, view), ISuperInfoPlayerlistFPresenter {
    override fun onGetModel(): ISuperInfoPlayerlistFModel {
        return SuperInfoPlayerlistFModelImpl(DataService::class.java)
    }

    override fun onGetPlayerListCollection(unionId: String?, year: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetPlayerListCollection(unionId, year, object : IResponseCallback<SuperInfoPlayerBean, String> {
            override fun onResponse(response: SuperInfoPlayerBean?) {
                view.onHideWait()
                view.onSetPlayerListData(response)
            }

            // Passing null on failure makes the view handle an error the same way as a null
            // success response, and the wait is hidden first in this branch too. The failure text
            // only reaches the debug log under the "exception" tag.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetPlayerListData(null)
                DLog.d("exception", failure.toString())
            }

        })
    }
}
