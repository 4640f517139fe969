/*
 * Presenter for a forecast screen that loads forecast data, checks and submits a vote for an
 * entry, and fetches a config object. It keeps two caches in fields, the last vote-check result
 * and the config, so repeated calls skip the model. onAddTicket clears both caches through
 * initCheckTicketCache, which sends the next check or config call back to the network.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.EuropeForecastConfigBean
import com.zalvatix.common.network.responses.recommend.RecommendEuropeForecastBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.impl.RecommendEuropeForecastFModelImpl
import com.zalvatix.sports.model.inter.IRecommendEuropeForecastFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendEuropeForecastFPresenter
import com.zalvatix.sports.view.inter.IRecommendEuropeForecastFView

class RecommendEuropeForecastFPresenterImpl(context: Context, view: IRecommendEuropeForecastFView)
    : BasePresenter<IRecommendEuropeForecastFModel, IRecommendEuropeForecastFView>(context, view), IRecommendEuropeForecastFPresenter {
    /**
     * Config cache. Null means it has not been fetched yet, or the last fetch returned null.
     */
    var mEuropeForecastConfigBean: EuropeForecastConfigBean? = null
    /**
     * Vote-check cache. -99 means not yet checked and 1 means already voted. Any other value,
     * including -999 for a missing is_vote field, counts as not voted.
     */
    var mCheckTicketValue = -99

    override fun onGetModel(): IRecommendEuropeForecastFModel {
        return RecommendEuropeForecastFModelImpl(RecommendService::class.java)

    }

    override fun initCheckTicketCache() {
        mCheckTicketValue = -99
        mEuropeForecastConfigBean = null
    }

    override fun onGetData() {
        view.onShowWait("请稍等...", null)
        model.onGetData(object : IResponseCallback<RecommendEuropeForecastBean, String> {
            override fun onResponse(response: RecommendEuropeForecastBean?) {
                view.onGetDataSuccess(response)
                view.onHideWait()
            }

            override fun onFailure(failure: String?) {
                view.onGetDataSuccess(null)
                view.onShowToastShort(failure)
                view.onHideWait()
            }
        })
    }

    override fun onCheckTicket(data: RecommendEuropeForecastBean.Data) {
        // A cached answer is reported at once, without showing the wait dialog or calling the
        // model.
        if (mCheckTicketValue != -99) {
            //已经查询过
            view.onCheckTicketSuccess(mCheckTicketValue == 1, data)
            return
        }
        view.onShowWait("请稍等...", null)
        model.onCheckTicket(data, object : IResponseCallback<JsonElement, String> {
            override fun onResponse(response: JsonElement?) {
                // If the reply is not a JSON object, the cache stays at -99 and the view gets no
                // check result, only the hidden wait dialog. A failed request also leaves the
                // cache unset, so the next call asks again.
                if (response?.isJsonObject == true) {
                    mCheckTicketValue = response.asJsonObject?.get("is_vote")?.asInt ?: -999
                    view.onCheckTicketSuccess(mCheckTicketValue == 1, data)
                }
                view.onHideWait()
            }

            override fun onFailure(failure: String?) {
                view.onShowToastShort(failure)
                view.onHideWait()
            }
        })
    }

    override fun onAddTicket(data: RecommendEuropeForecastBean.Data) {
        // Clearing the caches first makes the next check ask the server again, because the vote
        // state may have changed.
        initCheckTicketCache()
        view.onShowWait("请稍等...", null)
        model.onAddTicket(data, object : IResponseCallback<JsonObject, String> {
            override fun onResponse(response: JsonObject?) {
                // The view gets onAddTicketSuccess with the same data whether the request succeeds
                // or fails. On failure a toast follows.
                view.onAddTicketSuccess(data)
                view.onHideWait()
            }

            override fun onFailure(failure: String?) {
                view
                        .onAddTicketSuccess(data)
                view.onShowToastShort(failure)
                view.onHideWait()
            }
        })


    }

    override fun onGetEuropeForecastConfig(opt: Int) {
        // This path shows no wait dialog. A failed fetch, or one that returns null, produces no
        // view call at all.
        if (mEuropeForecastConfigBean != null) {
            view.onGetEuropeForecastConfigSuccess(mEuropeForecastConfigBean!!, opt)
        } else {
            model.onGetEuropeForecastConfig(object : IResponseCallback<EuropeForecastConfigBean, String> {
                override fun onResponse(response: EuropeForecastConfigBean?) {
                    mEuropeForecastConfigBean = response
                    if (mEuropeForecastConfigBean != null) {
                        view.onGetEuropeForecastConfigSuccess(mEuropeForecastConfigBean!!, opt)
                    }
                }

                override fun onFailure(failure: String?) {
                }

            })
        }
    }

}
