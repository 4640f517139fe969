/*
 * Loads banner data for the recommend column screen by asking its model, which is built from
 * RecommendService, and handing a successful list to the view's onSetBanner.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendColumnFModelImpl
import com.zalvatix.sports.model.inter.IRecommendColumnFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendColumnFPresenter
import com.zalvatix.sports.view.inter.IRecommendColumnFView

class RecommendColumnFPresenterImpl(context: Context, view: IRecommendColumnFView) : BasePresenter<IRecommendColumnFModel, IRecommendColumnFView>(context, view), IRecommendColumnFPresenter {
	override fun onGetModel(): IRecommendColumnFModel = RecommendColumnFModelImpl(RecommendService::class.java)

	/**
	 * On failure the message is only logged and the view is not called at all.
	 */
	override fun onGetBannerData() {
		model.onGetBannerData(object : IResponseCallback<List<BannerBean>, String> {
			override fun onFailure(failure: String) {
				DLog.d("exception", failure.toString())
			}

			override fun onResponse(response: List<BannerBean>) {
				view.onSetBanner(response)
			}

		})
	}


}
