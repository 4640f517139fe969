package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpListCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendEuropeSecretBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendEuropeStrategyFModel

class RecommendEuropeStrategyFModelImpl(
    service: Class<RecommendService>
) : BaseModel<RecommendService>(service), IRecommendEuropeStrategyFModel {

    private var page = 1

    override fun onGet(
        more: Boolean,
        iResponseCallback: IResponseCallback<List<RecommendEuropeSecretBean>, String>
    ) {
        // Calls with more = false, true, true request pages 1, 2 and 3.
        this.page = if (more) ++page else 1
        // Reads the page just assigned above.
        val c=service.onGetEuropeSecret(page)
        addCall(c)
        c.enqueue(DefaultHttpListCallBack(iResponseCallback))

    }
}
