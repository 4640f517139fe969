package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean
import com.zalvatix.common.network.responses.score.ImmediateIndexLetBean
import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean

//足球及时盘口指数
interface IFootballImmediateIndexFModel {
    //获取盘口的数据 欧赔
    fun onGetEuropeData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<MutableList<ImmediateIndexEuropeBean>, String>
    )

    //获取亚盘数据
    fun onGetLetData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<MutableList<ImmediateIndexLetBean>, String>
    )

    //获取大小球数据
    fun onGetSizeData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<MutableList<ImmediateIndexSizeBean>, String>
    )

    //获取角球数据
    fun onGetCornerData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<MutableList<ImmediateIndexCornerBean>, String>
    )
}
