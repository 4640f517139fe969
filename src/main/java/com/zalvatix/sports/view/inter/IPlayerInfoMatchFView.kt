/*
 * Receives a player's schedule entries; the list may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.data.PlayerAScheduleBean

interface IPlayerInfoMatchFView : IBaseView {
    fun onSetMatchData(cls:List<PlayerAScheduleBean>?)
}
