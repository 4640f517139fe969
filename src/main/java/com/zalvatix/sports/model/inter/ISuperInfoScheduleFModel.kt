/*
 * Two fetches keyed by a nullable union id and year. A schedule bean also takes a nullable group
 * number; a cup-schedule response takes no group.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.SuperInfoScheduleBean
import com.zalvatix.common.network.responses.SuperInfoScheduleCupResponse

interface ISuperInfoScheduleFModel {
    fun onGetScheduleCollection(
        unionId: String?,
        year: String?,
        groupNum: String?,
        callback: IResponseCallback<SuperInfoScheduleBean, String>
    )

    fun onGetScheduleCupResponse(
        unionId: String?,
        year: String?,
        callback: IResponseCallback<SuperInfoScheduleCupResponse, String>
    )
}
