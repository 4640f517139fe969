package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.ImmediateIndexLetBean

//足球及时盘口指数 让球
interface IFootballImmediateIndexLetBallFModel {
    //获取盘口的数据 亚盘
    fun onGetLetData(
        gameId: String, isHalf: String,
        callback: IResponseCallback<List<ImmediateIndexLetBean>, String>
    )
}
