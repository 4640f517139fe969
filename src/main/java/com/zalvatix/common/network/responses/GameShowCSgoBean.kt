/*
 * Serializable and read-only; two nullable TeamInfoBean fields nest inside, and as a plain class
 * it compares by identity.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class GameShowCSgoBean(
        val bo: String?,
        val index: String?,
        val current_round: String?,
        val status: String?,
        val h_team_info: TeamInfoBean?,
        val a_team_info: TeamInfoBean?
) : Serializable
