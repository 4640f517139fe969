package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.home.HomePageTalentBean

//首页红人
interface IHomePageTalentFModel {
    //获取红人数据
    fun onGetTalent(
        gameType: String,
        category: String,
        callback: IResponseCallback<List<HomePageTalentBean>, String>
    )
}
