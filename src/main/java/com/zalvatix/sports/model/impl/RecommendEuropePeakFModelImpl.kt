/*
 * Loads pages of Europe peak recommendations from RecommendService, filtered by username and by
 * the predict_user flag. The call is registered with addCall and enqueued with
 * DefaultHttpListCallBack, whose lambda stores the page, so pageList follows the last page that
 * loaded.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpListCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendEuropePeakBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendEuropePeakFModel

class RecommendEuropePeakFModelImpl(
    service: Class<RecommendService>
) : BaseModel<RecommendService>(service), IRecommendEuropePeakFModel {

    /**
     * One-based page cursor, set only from the DefaultHttpListCallBack lambda.
     */
    private var pageList = 1

    override fun onGetList(
        more: Boolean,
        username: String?,
        predict_user: Boolean,
        callback: IResponseCallback<List<RecommendEuropePeakBean>, String>
    ) {
        // A refresh asks page 1 and a load-more the next one, giving 1, 2, 3; the page is kept
        // only once the request succeeds.
        val next = if (more) pageList + 1 else 1
        // predict_user goes to the service as the string "1" when true and "0" when false, and
        // username may be null. The cursor ignores both filters, so changing them calls for a
        // refresh to start again at page 1.
        val c = service.onGetEuropePeak(
            if (predict_user) "1" else "0",
            username,
            next
        )
        addCall(c)
        c.enqueue(DefaultHttpListCallBack(callback) { pageList = next })
    }


}
