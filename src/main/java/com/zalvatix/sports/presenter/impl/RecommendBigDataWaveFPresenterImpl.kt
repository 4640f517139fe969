/*
 * Presents the big-data wave screen by loading a wave list per league and a list of tabs. It keeps
 * each league's loaded list in a map so that returning to a league can reuse it without a new
 * request. getList(league) takes the cached path, while getList(league, true) first drops that
 * league's entry and so forces a reload. Results and failures both reach the view through
 * onGetListSuccess or onGetListTabSuccess, with null standing for a failed request.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveTabBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.RecommendBigDataWaveFModelImpl
import com.zalvatix.sports.model.inter.IRecommendBigDataWaveFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRecommendBigDataWaveFPresenter
import com.zalvatix.sports.view.inter.IRecommendBigDataWaveFView

class RecommendBigDataWaveFPresenterImpl(context: Context, view: IRecommendBigDataWaveFView)
    : BasePresenter<IRecommendBigDataWaveFModel, IRecommendBigDataWaveFView>(context, view), IRecommendBigDataWaveFPresenter {

    // Loaded lists cached per league
    private var listDataMap = mutableMapOf<String, List<RecommendBigDataWaveBean>>()

    override fun onGetModel(): IRecommendBigDataWaveFModel = RecommendBigDataWaveFModelImpl(RecommendService::class.java)

    override fun getList(league: String) {
        getList(league, false)
    }

    /**
     * For example, a first call for a league finds no entry, shows the wait dialog and sends a
     * request. Once the response is stored, a later non-forced call for that league returns the
     * stored list at once. An empty stored list counts as missing, so that league is requested
     * again on every call.
     */
    override fun getList(league: String, isForceRequest: Boolean) {
        if (isForceRequest) {
            listDataMap.remove(league)
        }
        val listData = listDataMap[league]
        if (listData.isNullOrEmpty()) {
            view.onShowWait(getView().onGetContext().getString(R.string.loading), null)
            model.getList(league, object : IResponseCallback<List<RecommendBigDataWaveBean>, String> {
                // A failure leaves the map unchanged, so the next call for this league sends the
                // request again.
                override fun onFailure(failure: String) {
                    DLog.d("exception", failure.toString())
                    view.onGetListSuccess(null)
                }

                override fun onResponse(response: List<RecommendBigDataWaveBean>) {
                    listDataMap[league] = response
                    view.onGetListSuccess(response)
                }
            })
        } else {
            view.onGetListSuccess(listDataMap[league])
        }
    }

    /**
     * Tabs are not cached and no wait dialog is shown, so each call goes to the model.
     */
    override fun getListTab() {
        model.getListTab(object : IResponseCallback<List<RecommendBigDataWaveTabBean>, String> {
            override fun onFailure(failure: String) {
                DLog.d("exception", failure.toString())
                view.onGetListTabSuccess(null)
            }

            override fun onResponse(response: List<RecommendBigDataWaveTabBean>) {
                view.onGetListTabSuccess(response)
            }
        })
    }

}
