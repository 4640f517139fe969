/*
 * Holds a game id and two names, all defaulting to null.
 */
package com.zalvatix.common.model

import java.io.Serializable

class FootballShowModel(
    val gameId: String? = null,
    val nameA: String? = null,
    val nameB: String? = null
) : Serializable
