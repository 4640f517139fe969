/*
 * Serializable read-only holder of a source name and two nullable odds strings.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class GameIndexODDSBean(
    val source_name: String?,
    val home_odds: String?,
    val away_odds: String?
) : Serializable
