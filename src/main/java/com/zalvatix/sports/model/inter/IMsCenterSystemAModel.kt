package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.InboxBean

//mine-交易记录-系统消息
interface   IMsCenterSystemAModel {
    //获取消息中心 系统消息
    fun onGetNotification(
        more: Boolean,
        listener: IResponseCallback<InboxBean, String>,
    )
}
