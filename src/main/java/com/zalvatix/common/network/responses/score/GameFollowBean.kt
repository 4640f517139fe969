/*
 * Groups a nullable array of GameFollowItem under one date string.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class GameFollowBean(
    val date: String?,
    val lists: Array<GameFollowItem>?
) : Serializable
