/*
 * Receives AI big-data items as a nullable list, and the single non-null item whose unlock
 * succeeded.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiBean

interface IRecommendBigDataAiFView : IBaseView {
    /**数据*/
    fun onGetListSuccess(list: List<RecommendBigDataAiBean>?)
    //解锁成功
    fun onUnlockSuccess(model: RecommendBigDataAiBean)
}
