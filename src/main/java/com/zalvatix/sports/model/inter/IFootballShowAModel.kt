package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballShowBasicInfoBean

//足球详情
interface IFootballShowAModel {
    //比赛基本信息
    fun onGetBasicInfo(
        gameId: String?,
        callback: IResponseCallback<FootballShowBasicInfoBean, String>
    )

    //收藏action
    fun onCollect(
        gameId: String, follow_type: String, listener: IResponseCallback<String, String>
    )
}
