package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordDetailBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendBigDataDetailAModel

/**
 * Fetches the detail records for one team and passes the outcome to the caller through
 * DefaultHttpCallBack. Unlike the sibling models, it takes no service class argument and always
 * binds RecommendService itself.
 */
class RecommendBigDataDetailAModelImpl :
    BaseModel<RecommendService>(RecommendService::class.java), IRecommendBigDataDetailAModel {

    override fun getDetailList(
        team_id: String,
        callback: IResponseCallback<List<RecommendBigDataRecordDetailBean>, String>
    ) {
        // team_id is forwarded exactly as given.
        service.getRecordListDetail(team_id)
            .enqueue(
                DefaultHttpCallBack(callback)
            )
    }
}
