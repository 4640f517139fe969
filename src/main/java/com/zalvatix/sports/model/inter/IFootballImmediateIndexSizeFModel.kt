package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean

//足球及时盘口指数 大小球
interface IFootballImmediateIndexSizeFModel {
    //大小球数据
    fun onGetSizeData(
        gameId: String?, isHalf: String?,
        callback: IResponseCallback<List<ImmediateIndexSizeBean>, String>
    )
}
