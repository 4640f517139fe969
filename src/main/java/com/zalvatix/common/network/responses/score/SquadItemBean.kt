/*
 * Serializable holder pairing a nullable squad number with a player string.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class SquadItemBean(
    val number: String?,
    val player: String?
) : Serializable
