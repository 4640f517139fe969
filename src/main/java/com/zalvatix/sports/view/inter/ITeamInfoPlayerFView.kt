/*
 * Receives a mutable, nullable list of team player entries.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.data.TeamAPlayerBean

interface ITeamInfoPlayerFView : IBaseView {
    /**球员首页数据设置*/
    fun onSetList(cls: MutableList<TeamAPlayerBean>?)
}
