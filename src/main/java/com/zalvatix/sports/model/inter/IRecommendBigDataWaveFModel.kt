/*
 * Fetches tab beans without arguments and wave beans keyed by a non-null league string. The two
 * result types are distinct, and both arrive through callbacks.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveTabBean

interface IRecommendBigDataWaveFModel {
    fun getList(league: String, callback: IResponseCallback<List<RecommendBigDataWaveBean>, String>)
    fun getListTab(callback: IResponseCallback<List<RecommendBigDataWaveTabBean>, String>)
}
