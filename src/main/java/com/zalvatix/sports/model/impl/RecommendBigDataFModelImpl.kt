package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BannerBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendBigDataFModel

/**
 * Requests the banner ads for the big-data page and reports the outcome through
 * DefaultHttpCallBack; it always binds RecommendService itself.
 */
class RecommendBigDataFModelImpl :
    BaseModel<RecommendService>(RecommendService::class.java), IRecommendBigDataFModel {


    override fun getAds(callback: IResponseCallback<List<BannerBean>, String>) {

        // The fixed key "bigData" is the only argument sent.
        service.getAds("bigData").enqueue(DefaultHttpCallBack(callback))


    }

}
