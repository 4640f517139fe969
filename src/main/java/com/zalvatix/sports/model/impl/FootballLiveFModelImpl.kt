/*
 * Sends the live-room requests for a football game, each built the same way. A method builds the
 * call from getService(), registers it with BaseModel's addCall, then enqueues it with a
 * DefaultHttpCallBack that wraps the caller's callback. Requests that need several parameters send
 * them as a LinkedHashMap, which keeps its keys in insertion order.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.live.utils.GiftBean
import com.zalvatix.common.live.utils.LiveMessageRecordBean
import com.zalvatix.common.model.LiveRoomBean
import com.zalvatix.common.network.responses.LiveNoticeBean
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.responses.score.GiftSendResultBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballLiveFModel

class FootballLiveFModelImpl(service: Class<FootballService>) : BaseModel<FootballService>(service),
    IFootballLiveFModel {
    override fun onGetGiftData(response: IResponseCallback<List<GiftBean>, String>) {
        val call = getService().onGetGiftData()
        // Registering the call before enqueue means BaseModel already holds it when the request
        // goes out.
        addCall(call)
        call.enqueue(DefaultHttpCallBack(response))
    }

    override fun onGetMessageRecordData(
        room_id: String,
        response: IResponseCallback<List<LiveMessageRecordBean>, String>
    ) {
        val call = getService().onGetMessageRecordData(room_id)
        addCall(call)
        call.enqueue(DefaultHttpCallBack(response))
    }

    override fun onGetRoomInfo(game_id: String?, response: IResponseCallback<LiveRoomBean, String>) {
        val map = LinkedHashMap<String, String?>()
        map["game_id"] = game_id
        // game_name gets the same value as game_id, so a null game_id puts null under both keys.
        // description and maxusers are fixed, so every room request asks for a cap of "500" users.
        map["game_name"] = game_id
        //描述
        map["description"] = "描述"
        //最大人数
        map["maxusers"] = "500"
        val call = getService().onGetRoomInfo(map)
        addCall(call)
        call.enqueue(DefaultHttpCallBack(response))
    }

    override fun onGetUserInfo(matchId: String?, response: IResponseCallback<UserInfoBean, String>) {
        val call = getService().onGetUserInfo(matchId)
        addCall(call)
        call.enqueue(DefaultHttpCallBack(response))
    }

    override fun onSendGift(
        bean: GiftBean,
        gid: String,
        room_id: String,
        response: IResponseCallback<GiftSendResultBean, String>
    ) {
        val map = LinkedHashMap<String, String?>()
        map["name"] = bean.name
        // Numbers go out as text through toString. For example, a coin value of 10 is sent as "10"
        // and num 3 as "3". The gift's own id is sent as giftid, separate from the gid argument.
        map["coin"] = bean.ball_coin.toString()
        map["exper"] = bean.experience.toString()
        map["gid"] = gid
        map["room_id"] = room_id
        map["giftid"] = bean.id
        map["num"] = bean.num.toString()
        val call = getService().onSendGift(map)
        addCall(call)
        call.enqueue(DefaultHttpCallBack(response))
    }

    override fun onGetLiveNotice(game_id: String?, response: IResponseCallback<LiveNoticeBean, String>) {
        val call = getService().onGetLiveNotice(game_id)
        addCall(call)
        call.enqueue(DefaultHttpCallBack(response))
    }

    override fun onSendTxt(room_id: String?, content: String?, gid: String?) {
        val map = LinkedHashMap<String, String?>()
        map["room_id"] = room_id
        map["content"] = content
        map["gid"] = gid
        val call = getService().onSendTxt(map)
        addCall(call)
        // This method takes no caller callback, so DefaultHttpCallBack gets null and the outcome
        // of sending the text is not reported back.
        call.enqueue(DefaultHttpCallBack(null))
    }
}
