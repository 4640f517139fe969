/*
 * Fetches a SuperInfoCupScoreboardBean keyed by a nullable union id and year, through the
 * callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.SuperInfoCupScoreboardBean

interface ISuperInfoScoreboardCupFModel {
    fun onGetCupScoreboardCollection(
        unionId: String?,
        year: String?,
        callback: IResponseCallback<SuperInfoCupScoreboardBean, String>
    )
}
