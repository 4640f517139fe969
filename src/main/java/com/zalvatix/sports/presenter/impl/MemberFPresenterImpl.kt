/*
 * Loads the content for the member fragment. It shows a loading indicator, asks the model for a
 * HomeResponse and spreads the response's parts over the view's fill methods. The indicator is
 * hidden on both failure and success.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.HomeResponse
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.MemberFModelImpl
import com.zalvatix.sports.model.inter.IMemberFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMemberFPresenter
import com.zalvatix.sports.view.inter.IMemberFView

class MemberFPresenterImpl(context: Context, view: IMemberFView) :
    BasePresenter<IMemberFModel, IMemberFView>(context, view), IMemberFPresenter {

    override fun onGetModel(): IMemberFModel {
        return MemberFModelImpl(HomeService::class.java)
    }

    override fun onGetData() {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetData(object : IResponseCallback<HomeResponse, String> {
            override fun onFailure(failure: String?) {
                // Failure fills nothing, so whatever the view already shows stays in place.
                DLog.d("exception", failure.toString())
                view.onHideWait()
            }

            // A null response fills nothing but still hides the indicator. The marquee gets the
            // titles from adver_gonggao and the banner gets a copy of adver_lunbo, and each
            // becomes an empty list when its field is null. The other three fills get a list copy,
            // or null when the field is null.
            override fun onResponse(response: HomeResponse?) {
                if(response != null){
                    view.onFillMarqueeText(response.adver_gonggao?.map {it.title }?.toMutableList() ?: mutableListOf())
                    view.onFillBanner(response.adver_lunbo?.toMutableList() ?: mutableListOf())
                    view.onFillRecommend(response.recommend_data?.toList())
                    view.onFillChannelUser(response.channel_user?.toList())
                    view.onFillChannelNews(response.channel_news?.toList())
                }

                view.onHideWait()
            }

        })
    }

}
