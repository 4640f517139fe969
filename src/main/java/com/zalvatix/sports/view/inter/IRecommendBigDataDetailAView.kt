/*
 * Detail callback that does not extend IBaseView; receives a nullable list of record details.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordDetailBean

interface IRecommendBigDataDetailAView {
    /**数据*/
    fun onGetListSuccess(response: List<RecommendBigDataRecordDetailBean>?)
}
