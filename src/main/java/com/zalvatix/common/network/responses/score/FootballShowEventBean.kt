/*
 * Wraps a match's event array and word array, either of which may be null.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballShowEventBean(
        val event: Array<EventItem>?,
        val word :Array<WordItem>?
) :Serializable
