/*
 * Extends IBaseView with a message list that has a more flag and may be null, a nullable unread
 * count model and a success flag for clearing unread messages.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.responses.MsgNumberResponse

interface IMessageCenterAView : IBaseView {
    fun onSetData(more: Boolean, collection: List<InboxBean.InboxItemBean>?)
    fun onFillUnreadNumber(model: MsgNumberResponse?)
    fun onClearUnread(successfully: Boolean)
}
