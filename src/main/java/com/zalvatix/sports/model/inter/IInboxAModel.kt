package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.responses.MsgNumberResponse

//消息中心
interface IInboxAModel {
    //获取未读消息的个数
    fun onGetMsgNumber(
        callback: IResponseCallback<MsgNumberResponse, String>,
    )

    //获取消息列表
    fun onGetNotification(
        more: Boolean,
        listener: IResponseCallback<InboxBean, String>,
    )
    //一键已读
    fun onClearUnRead(
        callback: IResponseCallback<Boolean, String>,
    )
}
