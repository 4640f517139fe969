/*
 * Loads the basketball home page: the top notice and carousel, a paged hot news list, and the
 * talent ranking of a category, all from HomeService. Each call is registered with addCall and
 * then enqueued. The hot news list is decoded here so that the page counter can move only on
 * success.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.HomeTopBean
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.home.HomePageHotMessageBean
import com.zalvatix.common.network.responses.home.HomePageTalentBean
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IHomePageBasketballFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Basketball home page; every request is made for game type "2" (basketball).
 */
class HomePageBasketballFModelImpl(service: Class<HomeService>) : BaseModel<HomeService>(service),
    IHomePageBasketballFModel {

    private val gameType = "2"

    /**
     * Holds the last hot news page that loaded successfully. It starts at 1 and is changed only
     * inside the hot news success branch.
     */
    private var pageHot = 1

    /**
     * 顶部公告和轮播
     */
    override fun onGetTopData(callback: IResponseCallback<HomeTopBean, String>) {
        val c = service.onGetHomeAdData(gameType)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * 热门资讯; more=false restarts at page 1
     */
    override fun onGetHotMessage(
        more: Boolean,
        callback: IResponseCallback<List<HomePageHotMessageBean>, String>
    ) {
        // Example: after pages 1 and 2 have loaded, pageHot is 2, so more=true asks for page 3 and
        // more=false asks for page 1. The chosen page is captured here and reused in the response
        // handler.
        val page = if (more) pageHot + 1 else 1
        val c = service.onGetHotMessage(page, gameType)
        addCall(c)
        c.enqueue(object : Callback<BaseResponse<ResponsePage<HomePageHotMessageBean>>> {
            override fun onFailure(call: Call<BaseResponse<ResponsePage<HomePageHotMessageBean>>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<ResponsePage<HomePageHotMessageBean>>>,
                response: Response<BaseResponse<ResponsePage<HomePageHotMessageBean>>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            // The counter moves only after body code 200, so a failed load-more
                            // leaves pageHot unchanged and the next more=true call asks for the
                            // same page again.
                            pageHot = page
                            // Null items are dropped from the page. If data or its inner list is
                            // null, onResponse gets null instead of an empty list.
                            callback.onResponse(it.data?.data?.filterNotNull()?.toMutableList())
                        } else {
                            callback.onFailure(it.msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * 达人榜 of one category
     */
    override fun onGetTalent(
        category: String,
        callback: IResponseCallback<List<HomePageTalentBean>, String>
    ) {
        val c = service.onGetTalent(gameType, category)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
