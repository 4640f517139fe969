package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.HomeResponse
import com.zalvatix.common.network.responses.HomeTopBean

//首页fragment
interface IHomePageFModel {
    //获取数据
    fun onGetData(callback: IResponseCallback<HomeResponse, String>)

    //获取顶部滚动文字
    fun onGetTopData(callback: IResponseCallback<HomeTopBean, String>)

    //获取资讯
    fun onGetChannelNews(
        more: Boolean,
        gameType: String,
        callback: IResponseCallback<List<HomeResponse.ChannelNews?>?, String?>
    )

    //获取推荐
    fun onGetChannelRecommend(
        more: Boolean,
        gameType: String,
        callback: IResponseCallback<List<HomeResponse.RecommendDataBean?>?, String?>
    )

    //获取达人
    fun onGetChannelUser(
        more: Boolean,
        gameType: String,
        callback: IResponseCallback<List<HomeResponse.ChannelUserBean?>?, String?>
    )
}
