/*
 * Fetches the banner ads of the column page from RecommendService. It registers the call with
 * addCall before enqueueing it and passes the reply to DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendColumnFModel

class RecommendColumnFModelImpl(service: Class<RecommendService>) :
    BaseModel<RecommendService>(service), IRecommendColumnFModel {

    /**
     * Each call makes a new request; no result is cached here.
     */
    override fun onGetBannerData(callback: IResponseCallback<List<BannerBean>, String>) {
        // The ad key is fixed for the column page.
        val c = service.getAds("column")
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
