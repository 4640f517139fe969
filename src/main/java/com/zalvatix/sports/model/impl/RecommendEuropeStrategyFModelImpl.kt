/*
 * Fetches pages of Europe strategy items, typed as RecommendEuropeSecretBean, from
 * onGetEuropeSecret. The request is registered with addCall and enqueued through
 * DefaultHttpListCallBack, whose lambda saves the page so the next load-more continues from it.
 */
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

    /**
     * One-based page of the last list that loaded; it starts at 1 before any request.
     */
    private var page = 1

    override fun onGet(
        more: Boolean,
        iResponseCallback: IResponseCallback<List<RecommendEuropeSecretBean>, String>
    ) {
        // Calls with more = false, true, true request pages 1, 2 and 3; the page is kept only once
        // the request succeeds.
        val next = if (more) page + 1 else 1
        val c=service.onGetEuropeSecret(next)
        addCall(c)
        c.enqueue(DefaultHttpListCallBack(iResponseCallback) { page = next })

    }
}
