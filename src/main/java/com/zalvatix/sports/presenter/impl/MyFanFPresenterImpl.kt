/*
 * Loads the fan list page by page and sends follow or unfollow requests for one entry, through a
 * model built over FollowService. Each call gives the model an anonymous callback that reports
 * back to the view. List loads always end in onFillFanList, while follow changes only dismiss the
 * wait indicator.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FollowItemBean
import com.zalvatix.common.network.services.FollowService
import com.zalvatix.sports.model.impl.MyFanFModelImpl
import com.zalvatix.sports.model.inter.IMyFanFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMyFanFPresenter
import com.zalvatix.sports.view.inter.IMyFanFView

class MyFanFPresenterImpl(context: Context, view: IMyFanFView) :
    BasePresenter<IMyFanFModel, IMyFanFView>(context, view), IMyFanFPresenter {
    override fun onGetModel(): IMyFanFModel {
        return MyFanFModelImpl(FollowService::class.java)
    }

    override fun onGetCollection(more: Boolean) {
        // On failure the view still gets onFillFanList, with a null list and the same more flag,
        // so it can end the load for that page; the failure text is only logged, and a null
        // failure is logged as "null".
        model.onGetCollection(more, object : IResponseCallback<List<FollowItemBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onFillFanList(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<FollowItemBean>?) {
                view.onHideWait()
                view.onFillFanList(more, response)
            }
        })
    }

    override fun onUnFollow(foucsId: String) {
        // onUnFollow passes "2" and onFollow passes "1" to the same model call. Either outcome
        // only hides the wait indicator, and nothing here reloads the list.
        model.onGetFollowOrCancel(foucsId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
            }

        })
    }

    override fun onFollow(foucsId: String) {
        model.onGetFollowOrCancel(foucsId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
            }

        })
    }
}
