/*
 * Serializable holder pairing nullable status strings with one OtherTeamBean and an array of
 * OtherPlayerStatsBean entries.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class GameShowOtherBean(
        val bo: String?,
        val status: String?,
        val index: String?,
        val team_info: OtherTeamBean?,
        val player_stats: Array<OtherPlayerStatsBean>?
) : Serializable
