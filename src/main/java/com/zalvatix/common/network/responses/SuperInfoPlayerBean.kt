/*
 * Holds league_type, year strings and a PlayerBean array.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * rank_lists has no default, so callers must pass it, possibly null.
 */
class SuperInfoPlayerBean(
    val league_type: String?,
    val year: Array<String>?,
    val rank_lists: Array<PlayerBean>?
) : Serializable
