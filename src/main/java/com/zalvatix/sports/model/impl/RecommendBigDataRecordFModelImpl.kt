package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendBigDataRecordFModel

/**
 * Lists big-data records and unlocks one of them through the recommend service. Each reply is
 * routed to the caller by DefaultHttpCallBack, and the unlock reply uses the same bean type as the
 * AI unlock.
 */
class RecommendBigDataRecordFModelImpl(
    service: Class<RecommendService>
) : BaseModel<RecommendService>(service), IRecommendBigDataRecordFModel {

    /**
     * 获取数据列表
     */
    override fun getList(callback: IResponseCallback<List<RecommendBigDataRecordBean>, String>) {

        service.getRecordList().enqueue(DefaultHttpCallBack(callback))

    }

    /**
     * 解锁
     */
    override fun unlock(
        bean: RecommendBigDataRecordBean,
        callback: IResponseCallback<RecommendBigDataAiUnLockBean, String>
    ) {
        // match_id is sent twice, under both matchId and game_id, together with unlock_money as
        // money. The record's own fields decide what is sent, so the caller passes the whole bean
        // rather than separate ids.
        val map =
            mapOf("matchId" to bean.match_id, "money" to bean.unlock_money, "game_id" to bean.match_id)

        // The map is the complete request payload; the result reaches the caller only through the
        // callback.
        service.unlockRecord(map).enqueue(DefaultHttpCallBack(callback))

    }


}
