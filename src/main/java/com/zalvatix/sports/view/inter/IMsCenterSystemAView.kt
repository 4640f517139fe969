/*
 * Extends IBaseView with one callback that takes a more flag and a nullable mutable list.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.InboxBean

interface IMsCenterSystemAView : IBaseView {
    fun onSetList(more: Boolean, cls: MutableList<InboxBean.InboxItemBean>?)

}
