package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballIndexDetailsBean
import com.zalvatix.common.network.responses.score.FootballIndexEDetailsBean

//足球指数详情
interface  IFootballIndexDetailsAModel {
    //获取详情
    fun onGetASDetails(
        gameId: String?,
        companyId: String?,
        type: String?,
        callback: IResponseCallback<FootballIndexDetailsBean, String>
    )

    //获取详情 欧赔
    fun onGetEDetails(
        gameId: String?,
        companyId: String?,
        callback: IResponseCallback<MutableList<FootballIndexEDetailsBean>, String>
    )
}
