/*
 * Receives the years data model, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.SuperInfoYearsBean

interface ISuperInfoAView : IBaseView {
    fun onSetYearsData(models: SuperInfoYearsBean?)

}
