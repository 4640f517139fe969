/*
 * Fetches a SuperInfoTeamBean keyed by a nullable union id and year, delivered to the listener.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.SuperInfoTeamBean

interface ISuperInfoTeamlistFModel {
    fun onGetTeamListCollection(
        unionId: String?,
        year: String?,
        listener: IResponseCallback<SuperInfoTeamBean, String>
    )
}
