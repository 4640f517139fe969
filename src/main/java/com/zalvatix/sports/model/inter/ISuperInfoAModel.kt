/*
 * Fetches a SuperInfoYearsBean for a nullable union id and delivers it through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.SuperInfoYearsBean

interface ISuperInfoAModel {
    fun onGetYearsCollection(
        unionId: String?,
        callback: IResponseCallback<SuperInfoYearsBean, String>
    )
}
