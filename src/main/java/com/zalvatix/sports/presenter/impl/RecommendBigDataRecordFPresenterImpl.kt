/*
 * Presents the big-data record screen by asking its model for the record list and passing the
 * result to the view, and by running an unlock request for a single record. onGetModel builds the
 * model from RecommendService. Both requests answer asynchronously through IResponseCallback
 * objects that call back into the view. Failures arrive as strings: the list path turns them into
 * a null list, and the unlock path shows them as a toast.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.RecommendBigDataRecordFModelImpl
import com.zalvatix.sports.model.inter.IRecommendBigDataRecordFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendBigDataRecordFPresenter
import com.zalvatix.sports.view.inter.IRecommendBigDataRecordFView

class RecommendBigDataRecordFPresenterImpl(context: Context, view: IRecommendBigDataRecordFView)
    : BasePresenter<IRecommendBigDataRecordFModel, IRecommendBigDataRecordFView>(context, view), IRecommendBigDataRecordFPresenter {

    override fun onGetModel(): IRecommendBigDataRecordFModel = RecommendBigDataRecordFModelImpl(RecommendService::class.java)

    /**
     * A failed load still calls onGetListSuccess, passing null, so the view gets one callback
     * whether or not the request worked.
     */
    override fun getList() {
        model.getList(object : IResponseCallback<List<RecommendBigDataRecordBean>, String> {
            override fun onFailure(failure: String) {
                DLog.d("exception", failure.toString())
                view.onGetListSuccess(null)
            }

            override fun onResponse(response: List<RecommendBigDataRecordBean>) {
                view.onGetListSuccess(response)
            }
        })
    }

    override fun unlock(bean: RecommendBigDataRecordBean) {
        // The wait dialog opened here is closed by onHideWait in both the failure branch and the
        // response branch.
        view.onShowWait(getView().onGetContext().getString(R.string.loading), null)
        model.unlock(bean, object : IResponseCallback<RecommendBigDataAiUnLockBean, String> {
            override fun onFailure(failure: String) {
                view.onShowToastShort(failure)
                view.onHideWait()
            }

            override fun onResponse(response: RecommendBigDataAiUnLockBean?) {
                if (response != null) {
                    // Only a status of 200 counts as unlocked. Any other status, or a null
                    // response, skips onUnlockSuccess but still passes response?.msg to the toast
                    // and hides the wait dialog.
                    if (response.status == 200) {
                        view.onUnlockSuccess(bean)
                    }
                }
                view.onShowToastShort(response?.msg)
                view.onHideWait()
            }
        })
    }

}
