package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballIndexAsiaBean
import com.zalvatix.common.network.responses.score.FootballIndexBetfairBean
import com.zalvatix.common.network.responses.score.FootballIndexEuropeBean

//足球指数
interface IFootballIndexFModel {
    //获取大小球的数据
    fun onGetSizeData(
        gameId: String?,
        type: String?,
        callback: IResponseCallback<FootballIndexAsiaBean, String>
    )

    //获取盘口的数据
    fun onGetAsiaData(
        gameId: String?,
        type: String?,
        callback: IResponseCallback<FootballIndexAsiaBean, String>
    )

    //获取盘口的数据 欧赔
    fun onGetEuropeData(
        gameId: String?,
        callback: IResponseCallback<FootballIndexEuropeBean, String>
    )

    //获取交易所盘口的数据
    fun onGetBetfairData(
        gameId: String?,
        callback: IResponseCallback<FootballIndexBetfairBean, String>
    )
}
