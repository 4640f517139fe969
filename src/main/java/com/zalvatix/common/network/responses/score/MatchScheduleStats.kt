/*
 * Wraps two nullable string arrays. It is not a data class, so equality is identity.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class MatchScheduleStats(val home:Array<String>?, val away:Array<String>?) : Serializable {
}
