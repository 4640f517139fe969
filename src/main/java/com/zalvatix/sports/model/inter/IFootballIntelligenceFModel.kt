package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballIntelligenceResponse
import com.zalvatix.common.network.responses.score.FootballIntelligenceSoleResponse

//足球情报
interface IFootballIntelligenceFModel {
    //获取情报的数据
    fun onGetIntelligenceData(
        gameId: String?,
        callback: IResponseCallback<FootballIntelligenceResponse, String>
    )

    //独赢指数和情报
    fun onGetIntelligenceSoleData(
        gameId: String?,
        callback: IResponseCallback<FootballIntelligenceSoleResponse, String>
    )
}
