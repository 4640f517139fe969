/*
 * Requests banner ads through its model and forwards them to the view's onGetAdSuccess. A failure
 * is logged and reported as a null list, so the view handles success and failure in one method.
 * The presenter keeps no state of its own between calls.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.sports.model.impl.RecommendBigDataFModelImpl
import com.zalvatix.sports.model.inter.IRecommendBigDataFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendBigDataFPresenter
import com.zalvatix.sports.view.inter.IRecommendBigDataFView

class RecommendBigDataFPresenterImpl(context: Context, view: IRecommendBigDataFView) :
    BasePresenter<IRecommendBigDataFModel, IRecommendBigDataFView>(context, view),
    IRecommendBigDataFPresenter {

    override fun onGetModel(): IRecommendBigDataFModel {
        return RecommendBigDataFModelImpl()
    }

    override fun getAds() {
        model.getAds(object : IResponseCallback<List<BannerBean>, String> {
            override fun onResponse(response: List<BannerBean>?) {
                // The successful response is logged as well, under the same tag used for failures.
                DLog.d("exception", response.toString())
                view.onGetAdSuccess(response)
            }

            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onGetAdSuccess(null)
            }
        })
    }
}
