package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.HomeTopBean
import com.zalvatix.common.network.responses.home.HomePageHotMessageBean
import com.zalvatix.common.network.responses.home.HomePageTalentBean

//首页篮球
interface IHomePageBasketballFModel {
    //获取顶部滚动文字
    fun onGetTopData(callback: IResponseCallback<HomeTopBean, String>)

    //获取热门战况数据
    fun onGetHotMessage(
        more: Boolean, callback: IResponseCallback<List<HomePageHotMessageBean>, String>
    )

    //获取红人榜数据
    fun onGetTalent(
        category: String,
        callback: IResponseCallback<List<HomePageTalentBean>, String>
    )
}
