package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.live.utils.GiftBean
import com.zalvatix.common.live.utils.LiveMessageRecordBean
import com.zalvatix.common.model.LiveRoomBean
import com.zalvatix.common.network.responses.LiveNoticeBean
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.responses.score.GiftSendResultBean

//足球视频直播
interface IFootballLiveFModel {
    //获取聊天室用户资料
    fun onGetUserInfo(
        matchId: String?, response: IResponseCallback<UserInfoBean, String>
    )

    //获取聊天室信息
    fun onGetRoomInfo(
        matchId: String?, response: IResponseCallback<LiveRoomBean, String>
    )

    //获取聊天室文本聊天记录
    fun onGetMessageRecordData(
        room_id: String,
        response: IResponseCallback<List<LiveMessageRecordBean>, String>
    )

    //获取聊天室获取公告
    fun onGetLiveNotice(
        game_id: String?, response: IResponseCallback<LiveNoticeBean, String>
    )

    //聊天室发送文本
    fun onSendTxt(
        room_id: String?,
        content: String?,
        gid: String?
    )

    //赠送礼物
    fun onSendGift(
        bean: GiftBean,
        gid: String,
        room_id: String, response: IResponseCallback<GiftSendResultBean, String>
    )

    //获取礼物列表
    fun onGetGiftData(
        response: IResponseCallback<List<GiftBean>, String>
    )
}
