package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.DefaultHttpListCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialHotBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialRecomBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendColumnSpecialFModel

/**
 * The recommend list and the special list page independently; more=false restarts at page 1.
 */
class RecommendColumnSpecialFModelImpl(service: Class<RecommendService>) :
    BaseModel<RecommendService>(service), IRecommendColumnSpecialFModel {

    private var pageRecommend = 1

    private var pageSpecial = 1

    /**
     * 全部专题
     */
    override fun onGetAllSpecial(callback: IResponseCallback<List<RecommendColumnSpecialHotBean>, String>) {
        val c = service.onGetAllSpecial()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * 最新推荐 of one game type
     */
    override fun onGetRecommend(
        more: Boolean,
        gameType: String,
        callback: IResponseCallback<List<RecommendColumnSpecialRecomBean>, String>
    ) {
        val next = if (more) pageRecommend + 1 else 1
        val c = service.onGetRecommend(next, gameType)
        addCall(c)
        // The page is kept only once the request succeeds, so a failed load-more is asked again.
        c.enqueue(DefaultHttpListCallBack(callback) { pageRecommend = next })
    }

    /**
     * 专题列表
     */
    override fun onGet(
        more: Boolean,
        callback: IResponseCallback<List<RecommendColumnSpecialHotBean>, String>
    ) {
        val next = if (more) pageSpecial + 1 else 1
        val c = service.onGetSpecial(next)
        addCall(c)
        // The page is kept only once the request succeeds, so a failed load-more is asked again.
        c.enqueue(DefaultHttpListCallBack(callback) { pageSpecial = next })
    }
}
