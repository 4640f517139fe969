/*
 * Declares one callback with a more flag and a non-null list, and does not extend IBaseView.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.mine.MessageCenterCollectionResponse

interface IMsCenterCollectionAView {
    fun onSetList(more: Boolean, cls: List<MessageCenterCollectionResponse>)

}
