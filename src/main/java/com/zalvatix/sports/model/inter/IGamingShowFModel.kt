/*
 * Declares one call that returns a list of GameShowOtherBean entries for a nullable game id.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.GameShowOtherBean

//电竞详情
interface IGamingShowFModel {
    fun onGetOtherData(
        gameId: String?,
        callback: IResponseCallback<List<GameShowOtherBean>, String>
    )
}
