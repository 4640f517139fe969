/*
 * Loads the community hall list for a fragment. onGetHallData asks the model for the data and
 * forwards the list to the view, or null on failure, hiding the wait indicator in both cases.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunityHallResponse
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.impl.CommunityHallFModelImpl
import com.zalvatix.sports.model.inter.ICommunityHallFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunityHallFPresenter
import com.zalvatix.sports.view.inter.ICommunityHallFView

/**
 * 社区fragment --  Presenter实现类
 */
class CommunityHallFPresenterImpl(context: Context, view: ICommunityHallFView) : BasePresenter<ICommunityHallFModel, ICommunityHallFView>(context, view), ICommunityHallFPresenter {

    override fun onGetModel(): ICommunityHallFModel {
        return CommunityHallFModelImpl(CommunityService::class.java)
    }

    /**
     * No wait indicator is shown here, yet onHideWait runs on both paths; the view must treat a
     * null list as the failure signal, and the failure text is only logged.
     */
    override fun onGetHallData() {
        model.onGetData(object : IResponseCallback<List<CommunityHallResponse>, String> {
            override fun onResponse(response: List<CommunityHallResponse>) {
                view.onHideWait()
                view.onSetHallList(response)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onSetHallList(null)
                DLog.d("exception", failure.toString())
            }
        })
    }
}
