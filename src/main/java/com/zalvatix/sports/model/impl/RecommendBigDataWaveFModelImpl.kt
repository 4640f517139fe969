/*
 * Fetches the tab list and a per-league list for the big-data wave screen from RecommendService.
 * Each caller callback is wrapped in DefaultHttpCallBack and receives the result asynchronously.
 * The two calls share no state and can run in any order.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveTabBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendBigDataWaveFModel

class RecommendBigDataWaveFModelImpl(
    service:Class<RecommendService>
): BaseModel<RecommendService>(service),IRecommendBigDataWaveFModel {
    override fun getListTab(callback: IResponseCallback<List<RecommendBigDataWaveTabBean>, String>) {
        getService().waveListTab.enqueue(DefaultHttpCallBack(callback))
    }

    override fun getList(
        league: String,
        callback: IResponseCallback<List<RecommendBigDataWaveBean>, String>
    ) {
        // The league string goes to getWaveList exactly as given, with no check for an empty
        // value.
        getService().getWaveList(league).enqueue(DefaultHttpCallBack(callback))
    }

}
