/*
 * Serializable home and away string arrays, each null unless passed in.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class Stats(
    val home: Array<String>? = null,
    val away: Array<String>? = null
) : Serializable
