package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.RedPacketBean

//我的红包
interface IMyRedPacketFModel {
    //获取数据
    fun onGetList(
        more: Boolean,
        type: String?,
        callback: IResponseCallback<List<RedPacketBean>, String>
    )
}
