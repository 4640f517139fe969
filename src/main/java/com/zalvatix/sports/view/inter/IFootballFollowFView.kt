/*
 * Extends IBaseView with a callback for a nullable list of follow groups and a success flag for
 * load completion.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballFollowGroup

interface IFootballFollowFView : IBaseView {
    fun onReceivedCollection(followGroups: List<FootballFollowGroup>?)
    fun onLoadCompleted(isSuccess: Boolean)
}
