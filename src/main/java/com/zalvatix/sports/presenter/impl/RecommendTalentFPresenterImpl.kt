/*
 * Loads banner data for a view. onGetBannerData asks the model, built around RecommendService, for
 * a list and passes it to the view's onSetBanner. No wait dialog is shown or hidden here.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendTalentFModelImpl
import com.zalvatix.sports.model.inter.IRecommendTalentFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendTalentFPresenter
import com.zalvatix.sports.view.inter.IRecommendTalentFView

class RecommendTalentFPresenterImpl(
    context: Context,
    view: IRecommendTalentFView
) : BasePresenter<IRecommendTalentFModel, IRecommendTalentFView>(context, view),
    IRecommendTalentFPresenter {

    override fun onGetModel(): IRecommendTalentFModel {
        return RecommendTalentFModelImpl(RecommendService::class.java)
    }

    override fun onGetBannerData() {
        getModel().onGetBannerData(object : IResponseCallback<List<BannerBean>, String> {
            // On failure the view gets no call at all; the failure text is only logged.
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<BannerBean>?) {
                // A null response stays null through the safe call, so the view must accept null;
                // a non-null list arrives as a new mutable copy.
                getView().onSetBanner(response?.toMutableList())
            }

        })
    }
}
