/*
 * Declares the live-room calls: room, user, gift, notice and history fetches, plus text and gift
 * sends. The text send accepts nullable room_id, content and gid. The gift send requires a
 * GiftBean and non-null gid and room_id. The user lookup pairs a nullable hxId with an Int
 * afterOption.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.live.utils.GiftBean

interface IFootballLiveFPresenter {
    /*
    * 获取房间信息
    * */
    fun onGetRoomInfo(gameId:String?)
    /*
    * 获取用户信息
    * */
    fun onGetUserInfo(hxId: String?, afterOption: Int)
    /*
    * 获取礼物数据
    * */
    fun onGetGiftData()
    /*
    * 获取直播间通知
    * */
    fun onGetLiveNotice(game_id:String?)
    /*
    * 获取历史消息
    * */
    fun onGetMessageRecordData(room_id:String?)
    /*
    * 发送文本消息
    * */
    fun onSendTxt(room_id:String?,content:String?,gid: String?)

    /*
    * 发送礼物
    * */
    fun onSendGift(bean:GiftBean,gid: String,room_id:String)
}
