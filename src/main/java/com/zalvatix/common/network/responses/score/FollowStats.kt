/*
 * Serializable pair of nullable string arrays, home and away; either may be null.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FollowStats(val home: Array<String>?, val away: Array<String>?) : Serializable
