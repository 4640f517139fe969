/*
 * Schedule screen with two fill paths: a regular schedule bean and a cup schedule response, both
 * nullable.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.SuperInfoScheduleBean
import com.zalvatix.common.network.responses.SuperInfoScheduleCupResponse

interface ISuperInfoScheduleFView : IBaseView {
    fun onSetScheduleList(models: SuperInfoScheduleBean?)
    fun onSetScheduleCupResponse(models: SuperInfoScheduleCupResponse?)

}
