/*
 * Fetches the banner list for one fixed ad key from RecommendService. The call is registered with
 * addCall before it is enqueued, and DefaultHttpCallBack hands the result to the caller.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendEuropeFModel

class RecommendEuropeFModelImpl : BaseModel<RecommendService>(RecommendService::class.java),
    IRecommendEuropeFModel {
    override fun getAds(callback: IResponseCallback<List<BannerBean>, String>) {
        // The key is a fixed literal, so every call requests the same banner set.
        val c = service.getAds("ouzhoubei")
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
