/*
 * Pairs a game id with an array of odds strings.
 */
package com.zalvatix.common.model

import java.io.Serializable

class PushOddsBean(
    val game_id: String?,
    val odds: Array<String>?
) : Serializable
