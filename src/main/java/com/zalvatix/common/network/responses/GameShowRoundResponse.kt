/*
 * Read-only Serializable value with a round string and two image strings, all nullable.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class GameShowRoundResponse (
        val round: String?,
        val homeTypeImg: String?,
        val awayTypeImg: String?
) : Serializable
