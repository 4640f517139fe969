/*
 * Loads disk drive data for a union and a year into the view, using a model over DataService.
 * onGetDiskDriveCollection shows a loading wait from R.string.loading and forwards both nullable
 * arguments unchanged. On either callback it hides the wait before calling onFillDiskDriveData.
 * Each callback therefore produces one fill call, carrying the response on success or null on
 * failure.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.SuperInfoDiskdriveBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.SuperInfoDiskdriveFModelImpl
import com.zalvatix.sports.model.inter.ISuperInfoDiskdriveFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISuperInfoDiskdriveFPresenter
import com.zalvatix.sports.view.inter.ISuperInfoDiskdriveFView

class SuperInfoDiskdriveFPresenterImpl(context: Context, view: ISuperInfoDiskdriveFView) : BasePresenter<ISuperInfoDiskdriveFModel, ISuperInfoDiskdriveFView>(context, view), ISuperInfoDiskdriveFPresenter {
    override fun onGetModel(): ISuperInfoDiskdriveFModel {
        return SuperInfoDiskdriveFModelImpl(DataService::class.java)
    }

    override fun onGetDiskDriveCollection(unionId: String?, year: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetDiskDriveCollection(unionId, year, object : IResponseCallback<SuperInfoDiskdriveBean, String> {
            override fun onResponse(response: SuperInfoDiskdriveBean?) {
                view.onHideWait()
                view.onFillDiskDriveData(response)
            }

            // Sending null on failure makes the view handle an error the same way as a null
            // success response. The failure text itself is only logged at debug level, under the
            // "exception" tag.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onFillDiskDriveData(null)
                DLog.d("exception", failure.toString())
            }

        })
    }
}
