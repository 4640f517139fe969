/*
 * Issues five home page requests through the model, each wrapped in an anonymous callback.
 * onGetData and onGetTopData show a loading indicator whose text comes from the view's context;
 * the three channel calls show none. Every callback, on success or failure, calls onHideWait, and
 * failures are also logged. The presenter stores nothing between calls; more and gameType travel
 * straight to the model.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.HomeResponse
import com.zalvatix.common.network.responses.HomeTopBean
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.HomePageFModelImpl
import com.zalvatix.sports.model.inter.IHomePageFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IHomePageFPresenter
import com.zalvatix.sports.view.inter.IHomePageFView

class HomePageFPresenterImpl(context: Context, view: IHomePageFView) : BasePresenter<IHomePageFModel, IHomePageFView>(context, view), IHomePageFPresenter {

    /**
     * Builds the model around the HomeService class, which all five requests go through.
     */
    override fun onGetModel(): IHomePageFModel {
        return HomePageFModelImpl(HomeService::class.java)
    }

    override fun onGetData() {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetData(object : IResponseCallback<HomeResponse, String> {
            // Logs first and then hides the indicator; a null failure message is logged as the
            // text "null".
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: HomeResponse?) {
                view.onHideWait()
            }
        })
    }

    override fun onGetTopData() {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        // Same indicator pattern as onGetData: shown before the request and hidden in both
        // callbacks.
        model.onGetTopData(object : IResponseCallback<HomeTopBean, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: HomeTopBean?) {
                view.onHideWait()
            }
        })
    }

    override fun onGetChannelUserData(more: Boolean, gameType: String) {
        // The callback's types are nullable at every level: the list, each element and the failure
        // string. The model's onGetChannelUser parameter therefore has to accept this exact
        // nullable form.
        model.onGetChannelUser(more, gameType, object : IResponseCallback<List<HomeResponse.ChannelUserBean?>?, String?> {
            // No onShowWait precedes this request, but both outcomes still call onHideWait.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d(
                    "exception", failure.toString()
                )
            }

            override fun onResponse(response: List<HomeResponse.ChannelUserBean?>?) {
                view.onHideWait()
            }
        })
    }

    override fun onGetChannelRecommendData(more: Boolean, gameType: String) {
        // more and gameType go to the model unchanged; any paging for more is left to the model,
        // since this presenter keeps no counters.
        model.onGetChannelRecommend(more, gameType, object : IResponseCallback<List<HomeResponse.RecommendDataBean?>?, String?> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d(
                    "exception", failure.toString()
                )
            }

            override fun onResponse(response: List<HomeResponse.RecommendDataBean?>?) {
                view.onHideWait()
            }
        })
    }

    override fun onGetChannelNewsData(more: Boolean, gameType: String) {
        // Same shape as the two channel calls above: nullable list and elements, no indicator
        // shown, and onHideWait on both outcomes.
        model.onGetChannelNews(more, gameType, object : IResponseCallback<List<HomeResponse.ChannelNews?>?, String?> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d(
                    "exception", failure.toString()
                )
            }

            override fun onResponse(response: List<HomeResponse.ChannelNews?>?) {
                view.onHideWait()
            }
        })
    }
}
