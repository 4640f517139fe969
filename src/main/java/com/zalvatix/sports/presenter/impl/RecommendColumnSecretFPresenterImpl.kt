/*
 * Loads the secret column list page by page. onGet passes the more flag to the model and hands the
 * view the result together with that same flag, so the view can tell a first load from a further
 * page. A first load shows a wait dialog with a fixed message, and both callback branches hide it
 * before updating the list.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendColumnSecretBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendColumnSecretFModelImpl
import com.zalvatix.sports.model.inter.IRecommendColumnSecretFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendColumnSecretFPresenter
import com.zalvatix.sports.view.inter.IRecommendColumnSecretFView

class RecommendColumnSecretFPresenterImpl(context: Context, view: IRecommendColumnSecretFView) : BasePresenter<IRecommendColumnSecretFModel, IRecommendColumnSecretFView>(context, view), IRecommendColumnSecretFPresenter{

    override fun onGetModel(): IRecommendColumnSecretFModel = RecommendColumnSecretFModelImpl(RecommendService::class.java)

    /**
     * more is false for a first load, and only then is the wait dialog shown. onHideWait is still
     * called for a further page.
     */
    override fun onGet(more: Boolean) {
        if (!more){
            view.onShowWait("请稍等...", null);
        }
        model.onGet(more, object : IResponseCallback<List<RecommendColumnSecretBean>, String> {
            override fun onFailure(failure: String) {
                view.onHideWait();
                // null tells the view that the request failed; the failure text goes only to the
                // log.
                view.onSetList(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<RecommendColumnSecretBean>) {
                view.onHideWait();
                // The response is copied into a new mutable list before it is passed to the view.
                view.onSetList(more, response.toMutableList());
            }
        })
    }

}
