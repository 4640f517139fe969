/*
 * Receives the team list model, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.SuperInfoTeamBean

interface ISuperInfoTeamlistFView : IBaseView {
    fun onSetTeamListData(models: SuperInfoTeamBean?)

}
