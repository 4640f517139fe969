/*
 * Callbacks for a follow list view: update one item by game id, fill grouped follows, which may be
 * null, and signal that loading finished.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballFollowGroup

interface IHomeFollowFView : IBaseView {
    /**
     * 更新item
     */
    fun onUpdateItem(gameId: String)

    /**
     * 填充关注列表
     */
    fun onReceivedCollection(followGroups: List<FootballFollowGroup>?)

    fun onLoadCompleted()
}
