/*
 * Fetches the banner ads of the talent page from RecommendService. It registers the call with
 * addCall before enqueueing it and passes the reply to DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendTalentFModel

class RecommendTalentFModelImpl(service: Class<RecommendService>) :
    BaseModel<RecommendService>(service), IRecommendTalentFModel {

    /**
     * The flow matches the column page model and differs only in the ad key.
     */
    override fun onGetBannerData(callback: IResponseCallback<List<BannerBean>, String>) {
        // The ad key is fixed for the talent page.
        val c = service.getAds("talent")
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
