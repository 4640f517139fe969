/*
 * Extends IBaseView with one callback that takes a more flag and a nullable mutable list of inbox
 * items.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.InboxBean

interface IInboxAView : IBaseView {
    fun onSetData(more: Boolean, collection: MutableList<InboxBean.InboxItemBean>?)
}
