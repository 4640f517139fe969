/*
 * Record list where both the list and its elements may be null; an unlock returns one non-null
 * record.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean

interface IRecommendBigDataRecordFView : IBaseView {
    /**数据*/
    fun onGetListSuccess(list: List<RecommendBigDataRecordBean?>?)
    //解锁成功
    fun onUnlockSuccess(bean: RecommendBigDataRecordBean)
}
