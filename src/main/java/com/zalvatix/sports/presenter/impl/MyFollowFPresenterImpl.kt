/*
 * Loads the followed list page by page and sends follow or unfollow requests through a model built
 * over FollowService. List loads report to the view through onFillFollowList, while follow changes
 * report nothing to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FollowItemBean
import com.zalvatix.common.network.services.FollowService
import com.zalvatix.sports.model.impl.MyFollowFModelImpl
import com.zalvatix.sports.model.inter.IMyFollowFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMyFollowFPresenter
import com.zalvatix.sports.view.inter.IMyFollowFView

class MyFollowFPresenterImpl(context: Context, view: IMyFollowFView) :
    BasePresenter<IMyFollowFModel, IMyFollowFView>(context, view), IMyFollowFPresenter {
    override fun onGetModel(): IMyFollowFModel {
        return MyFollowFModelImpl(FollowService::class.java)
    }

    override fun onFollow(focusId: String) {
        // Passes "1" where onUnFollow passes "2". Success is ignored and failure is only logged,
        // so the view gets no signal either way and this call never hides its wait indicator.
        model.onFollowOrCancel(focusId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
            }
        })
    }

    override fun onUnFollow(focusId: String) {
        model.onFollowOrCancel(focusId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
            }
        })
    }

    override fun onGetCollection(more: Boolean) {
        // On failure onFillFollowList is still called, with null and the same more flag, so the
        // view can close a first load or a page load alike; the failure text is then logged.
        model.onGetCollection(more, object : IResponseCallback<List<FollowItemBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onFillFollowList(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<FollowItemBean>?) {
                view.onHideWait()
                view.onFillFollowList(more, response)
            }
        })
    }
}
