package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiBean
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendBigDataAiFModel

/**
 * Loads the AI recommendation list and unlocks a single entry of it. Both requests go through the
 * recommend service, and DefaultHttpCallBack turns each reply into a success or failure report on
 * the caller's callback. Nothing is cached between the two calls.
 */
class RecommendBigDataAiFModelImpl(
    service: Class<RecommendService>
) : BaseModel<RecommendService>(service), IRecommendBigDataAiFModel {

    override fun getList(callback: IResponseCallback<List<RecommendBigDataAiBean>, String>) {

        service.getAiList().enqueue(DefaultHttpCallBack(callback))

    }

    override fun unlock(
        model: RecommendBigDataAiBean,
        callback: IResponseCallback<RecommendBigDataAiUnLockBean, String>
    ) {

        // The unlock request identifies the entry only by its game_id, converted to a string. No
        // other field of the model is sent.
        service.unlockAi(model.game_id.toString())
            .enqueue(DefaultHttpCallBack(callback))

    }


}
