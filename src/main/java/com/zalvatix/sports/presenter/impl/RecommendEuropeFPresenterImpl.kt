/*
 * Presenter that asks its model for banner ads and passes the result to the view. Unlike the other
 * request paths here, a failure is only logged and never toasted.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.sports.model.impl.RecommendEuropeFModelImpl
import com.zalvatix.sports.model.inter.IRecommendEuropeFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendEuropeFPresenter
import com.zalvatix.sports.view.inter.IRecommendEuropeFView

class RecommendEuropeFPresenterImpl(context: Context, view: IRecommendEuropeFView)
    : BasePresenter<IRecommendEuropeFModel, IRecommendEuropeFView>(context, view), IRecommendEuropeFPresenter {
    override fun onGetModel(): IRecommendEuropeFModel {
        return RecommendEuropeFModelImpl()
    }

    override fun getAds() {
        model.getAds(object : IResponseCallback<List<BannerBean>, String> {
            override fun onResponse(response: List<BannerBean>?) {
                // Both outcomes are logged under the tag exception. Calling toString on a null
                // list gives the text null instead of throwing.
                DLog.d("exception",response.toString())
                view.onGetAdSuccess(response)
            }

            override fun onFailure(failure: String?) {
                DLog.d("exception",failure.toString())
                // On failure the view still gets onGetAdSuccess, with null in place of a list.
                view.onGetAdSuccess(null)
            }
        })
    }
}
