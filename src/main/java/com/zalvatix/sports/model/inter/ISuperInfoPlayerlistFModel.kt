/*
 * Fetches a SuperInfoPlayerBean keyed by a nullable union id and year, delivered to the listener.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.SuperInfoPlayerBean

interface ISuperInfoPlayerlistFModel {
    fun onGetPlayerListCollection(
        unionId: String?,
        year: String?,
        listener: IResponseCallback<SuperInfoPlayerBean, String>
    )
}
