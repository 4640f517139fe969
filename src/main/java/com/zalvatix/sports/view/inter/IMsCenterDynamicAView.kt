/*
 * Declares one callback with a more flag and a non-null list, and has no supertype.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.mine.MessageCenterDynamicResponse

interface IMsCenterDynamicAView {
    fun onSetList(more: Boolean, cls: List<MessageCenterDynamicResponse>)

}
