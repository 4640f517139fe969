/*
 * Extends IBaseView with six success callbacks: user info, room info, notice, message records, the
 * gift list and the result of sending a gift. Only the room info and the send result are nullable.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.live.utils.GiftBean
import com.zalvatix.common.live.utils.LiveMessageRecordBean
import com.zalvatix.common.model.LiveRoomBean
import com.zalvatix.common.network.responses.LiveNoticeBean
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.responses.score.GiftSendResultBean

interface IFootballLiveFView : IBaseView {
    fun onGetUserInfoSuccess(bean: UserInfoBean, afterOption: Int)
    fun onGetRoomInfoSuccess(bean: LiveRoomBean?)
    fun onGetLiveNoticeSuccess(bean: LiveNoticeBean)
    fun onGetMessageRecordDataSuceess(it: List<LiveMessageRecordBean>)
    fun onGetGiftDataSuccess(beans: List<GiftBean>)
    /**
     * Passes back the GiftBean that was sent together with a nullable result, so the implementer
     * knows which gift the result belongs to.
     */
    fun onSendGiftSuccess(bean: GiftBean, response: GiftSendResultBean?)
}
