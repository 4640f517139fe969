package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballShowEventBean
import com.zalvatix.common.network.responses.score.FootballShowImmediateIndexResponse
import com.zalvatix.common.network.responses.score.FootballShowSummaryBean

//足球详情
interface IFootballShowFModel {
    //获取概况的数据
    fun onGetSummaryData(
        gameId: String?,
        callback: IResponseCallback<FootballShowSummaryBean, String>
    )

    //获取事件的数据
    fun onGetEventData(
        gameId: String?,
        callback: IResponseCallback<FootballShowEventBean, String>
    )

    //获取 即时指数的数据
    fun onGetImmediateIndexData(
        gameId: String?,
        callback: IResponseCallback<FootballShowImmediateIndexResponse, String>
    )
}
