/*
 * Extends IBaseView with one callback that takes a more flag and a nullable list of inbox items.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.InboxBean

interface IMessageCenterSystemFView : IBaseView {
    fun onSetList(more: Boolean, cls: List<InboxBean.InboxItemBean>?)
}
