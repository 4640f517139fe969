package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.InboxBean

//消息中心 我的消息
interface IMessageCenterMineFModel {
    //获取消息中心 我的消息
    fun onGetNotification(
        more: Boolean,
        listener: IResponseCallback<InboxBean, String>,
    )
}
