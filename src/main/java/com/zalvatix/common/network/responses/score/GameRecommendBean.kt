/*
 * Holds a nullable Int id and a nullable member_id string.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class GameRecommendBean(
    val id: Int?,
    val member_id: String?
): Serializable
