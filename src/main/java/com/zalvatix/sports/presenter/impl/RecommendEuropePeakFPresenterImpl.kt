/*
 * Presenter for a peak list screen that passes paged list requests, with a username and a
 * predict_user flag, from the view to a model built on RecommendService. It holds no state of its
 * own and shows no wait dialog. Each result goes to onGetDataSuccess together with the more flag
 * from the call.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendEuropePeakBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendEuropePeakFModelImpl
import com.zalvatix.sports.model.inter.IRecommendEuropePeakFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendEuropePeakFPresenter
import com.zalvatix.sports.view.inter.IRecommendEuropePeakFView

class RecommendEuropePeakFPresenterImpl(context: Context, view: IRecommendEuropePeakFView)
    : BasePresenter<IRecommendEuropePeakFModel, IRecommendEuropePeakFView>(context, view), IRecommendEuropePeakFPresenter {
    override fun onGetModel(): IRecommendEuropePeakFModel {
        return RecommendEuropePeakFModelImpl(RecommendService::class.java)
    }

    /**
     * username is forwarded as-is to the model. A failed
     * request still reports onGetDataSuccess with null and the same more flag, then toasts the
     * message.
     */
    override fun onGetList(more: Boolean, username: String?, predict_user: Boolean) {
        // The callback closes over more, so the flag reported back is the one from this call, even
        // if another request starts in the meantime.
        model.onGetList(more,username, predict_user, object : IResponseCallback<List<RecommendEuropePeakBean>, String> {
            override fun onResponse(response: List<RecommendEuropePeakBean>?) {
                view.onGetDataSuccess(more, response)
            }

            override fun onFailure(failure: String?) {
                view.onGetDataSuccess(more, null)
                view.onShowToastShort(failure)
            }
        })
    }
}
