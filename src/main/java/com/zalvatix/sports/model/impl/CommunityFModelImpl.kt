/*
 * Loads the two parts of the community landing view, its banner adverts and its list of sorts.
 * Each is an independent request that goes through addCall and is enqueued with
 * DefaultHttpCallBack, so the two results can arrive in either order.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunityBannerResponse
import com.zalvatix.common.network.responses.community.CommunitySortBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunityFModel

class CommunityFModelImpl(service: Class<CommunityService>) :
    BaseModel<CommunityService>(service), ICommunityFModel {

    /**
     * 轮播广告
     */
    override fun onGetAdBanners(callback: IResponseCallback<List<CommunityBannerResponse>, String>) {
        // The literal "community" is the only input to the banner request.
        val c = service.onGetBanners("community")
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * 社区分类
     */
    override fun onGetSort(callback: IResponseCallback<List<CommunitySortBean>, String>) {
        val c = service.onGetCommunitySortData()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
