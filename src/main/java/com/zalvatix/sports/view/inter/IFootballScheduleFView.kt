/*
 * Extends IBaseView with a non-null schedule list and a per-game update that carries a type code
 * and a success flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.ScheduleBean

interface IFootballScheduleFView : IBaseView {
    fun onReceivedCollection(scheduleBeans: MutableList<ScheduleBean>)
    fun onUpdateItem(gameId: String, type: Int, isSuccess: Boolean)
}
