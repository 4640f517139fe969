/*
 * Wave screen contract with two loads: league tab entries and the data list, each delivered
 * separately and possibly null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataWaveTabBean

interface IRecommendBigDataWaveFView: IBaseView {
    /**联赛 tab数据*/
    fun onGetListTabSuccess(list: List<RecommendBigDataWaveTabBean>?)
    /**数据*/
    fun onGetListSuccess(list: List<RecommendBigDataWaveBean>?)
}
