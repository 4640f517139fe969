/*
 * Loads four independent parts of one view through a single model: top data, the onGetWaveKing
 * list, talent lists per category and hot messages. Each call hands the model an anonymous
 * callback that calls onHideWait on both paths. Every call except onGetTopData also forwards the
 * result, or null on failure, to the matching view setter. Only onGetHotMessage with more=false
 * shows an indicator. The presenter keeps no state, so replies are matched to requests only
 * through the category and more values echoed back to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.HomeTopBean
import com.zalvatix.common.network.responses.home.HomePageHotMessageBean
import com.zalvatix.common.network.responses.home.HomePageTalentBean
import com.zalvatix.common.network.responses.home.HomePageWaveKingBean
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.model.impl.HomePageFootballFModelImpl
import com.zalvatix.sports.model.inter.IHomePageFootballFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IHomePageFootballFPresenter
import com.zalvatix.sports.view.inter.IHomePageFootballFView

class HomePageFootballFPresenterImpl(context: Context, view: IHomePageFootballFView) : BasePresenter<IHomePageFootballFModel, IHomePageFootballFView>(context, view),
    IHomePageFootballFPresenter {

    /**
     * Builds the model around the HomeService class used by all four requests.
     */
    override fun onGetModel(): IHomePageFootballFModel {
        return HomePageFootballFModelImpl(HomeService::class.java)
    }

    override fun onGetTopData() {
        model.onGetTopData(object : IResponseCallback<HomeTopBean, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: HomeTopBean?) {
                // A null body sets nothing. A null adver_gonggao or adver_lunbo becomes an empty
                // list; for example, a body whose adver_lunbo is null still produces a call to
                // onSetBanner with an empty list.
                if (response!=null) {
                    view.onSetMarqueeText(response.adver_gonggao?.toList() ?: listOf())
                    view.onSetBanner(response.adver_lunbo?.toList() ?: listOf())
                }
                view.onHideWait()
            }
        })
    }

    override fun onGetWaveKing() {
        model.onGetWaveKing(object : IResponseCallback<List<HomePageWaveKingBean>, String> {
            // Failure hands null to onSetWaveKing after hiding the indicator. Success sets the
            // data first and hides afterwards.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetWaveKing(null)
                DLog.d(
                    "exception", failure.toString()
                )
            }

            override fun onResponse(result: List<HomePageWaveKingBean>?) {
                view.onSetWaveKing(result)
                view.onHideWait()
            }
        })
    }

    override fun onGetTalent(category: String) {
        model.onGetTalent(category, object : IResponseCallback<List<HomePageTalentBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // category goes back with the result, null or not, so the view can place the reply
                // even when several categories are loading at once.
                view.onSetTalent(category, null)
                DLog.d(
                    "exception", failure.toString()
                )
            }

            override fun onResponse(result: List<HomePageTalentBean>?) {
                view.onSetTalent(category, result)
                view.onHideWait()
            }
        })
    }

    override fun onGetHotMessage(more: Boolean) {
        // The indicator is shown only on a first load (more=false); for example,
        // onGetHotMessage(true) goes straight to the model.
        if (!more) view.onShowWait("请稍等...", null)
        model.onGetHotMessage(more, object : IResponseCallback<List<HomePageHotMessageBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // more is passed back with the result so the view knows which kind of load this
                // failure belongs to.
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
