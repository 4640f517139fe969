package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballShowSquadResponse

//足球详情 阵容
interface IFootballSquadFModel {
    //阵容 数据
    fun onGetSquadData(
        gameId: String?,
        callback: IResponseCallback<FootballShowSquadResponse, String>
    )
}
