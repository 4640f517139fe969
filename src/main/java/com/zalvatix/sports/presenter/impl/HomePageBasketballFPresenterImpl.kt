/*
 * Drives three independent loads for one view: top data, talent lists by category, and hot
 * messages with a more flag. Each request goes to the model with an anonymous callback that writes
 * results into the view and calls onHideWait on success and failure alike. Only onGetHotMessage
 * shows an indicator, and only when more is false, yet every callback calls onHideWait. The
 * presenter holds no state of its own, so repeated calls are independent.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.HomeTopBean
import com.zalvatix.common.network.responses.home.HomePageHotMessageBean
import com.zalvatix.common.network.responses.home.HomePageTalentBean
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.model.impl.HomePageBasketballFModelImpl
import com.zalvatix.sports.model.inter.IHomePageBasketballFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IHomePageBasketballFPresenter
import com.zalvatix.sports.view.inter.IHomePageBasketballFView

class HomePageBasketballFPresenterImpl(context: Context, view: IHomePageBasketballFView) : BasePresenter<IHomePageBasketballFModel, IHomePageBasketballFView>(context, view),
    IHomePageBasketballFPresenter {

    override fun onGetModel(): IHomePageBasketballFModel {
        return HomePageBasketballFModelImpl(HomeService::class.java)
    }

    override fun onGetTopData() {
        // onShowWait is not called here, but both callbacks below still call onHideWait.
        model.onGetTopData(object : IResponseCallback<HomeTopBean, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: HomeTopBean?) {
                // A null body sets neither marquee nor banner, and only onHideWait runs. A missing
                // adver_gonggao or adver_lunbo becomes an empty list, and toList() hands the view
                // a fresh list rather than the response's own collection.
                if (response!=null) {
                    view.onSetMarqueeText(response.adver_gonggao?.toList() ?: listOf())
                    view.onSetBanner(response.adver_lunbo?.toList() ?: listOf())
                }
                view.onHideWait()
            }
        })
    }

    override fun onGetTalent(category: String) {
        model.onGetTalent(category, object : IResponseCallback<List<HomePageTalentBean>, String> {
            // Failure passes null to onSetTalent after hiding the indicator. Success sets the data
            // first and hides afterwards.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetTalent(null)
                DLog.d(
                    "exception", failure.toString()
                )
            }

            override fun onResponse(result: List<HomePageTalentBean>?) {
                view.onSetTalent(result)
                view.onHideWait()
            }
        })
    }

    override fun onGetHotMessage(more: Boolean) {
        // more=false shows the literal wait text; for example, onGetHotMessage(true) goes straight
        // to the model with no indicator, though onHideWait still runs in both callbacks.
        if (!more) view.onShowWait("请稍等...", null)
        model.onGetHotMessage(more, object : IResponseCallback<List<HomePageHotMessageBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // more is echoed to the view together with the result, or with null on failure, so
                // the view knows which kind of load the reply answers.
                view.onSetHotMessage(more, null)
                DLog.d(
                    "exception", failure.toString()
                )
            }

            override fun onResponse(result: List<HomePageHotMessageBean>?) {
                view.onHideWait()
                view.onSetHotMessage(more, result)
            }
        })
    }
}
