/*
 * One call fetches a list of PlayerAScheduleBean for a nullable player id and hands it to the
 * callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.PlayerAScheduleBean

interface IPlayerInfoMatchFModel {
    fun onGetMatchData(
        playerId: String?,
        callback: IResponseCallback<List<PlayerAScheduleBean>, String>
    )
}
