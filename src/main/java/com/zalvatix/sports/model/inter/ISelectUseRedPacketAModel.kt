/*
 * Fetches a SelectRedPacketResponse for a nullable coin string, reported through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.mine.SelectRedPacketResponse

interface ISelectUseRedPacketAModel {
    fun onGetSelectRedPacket(
        coin: String?,
        callback: IResponseCallback<SelectRedPacketResponse, String>
    )
}
