/*
 * Pairs a position with KDA data and a stats array, each nullable.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class OtherPlayerStatsBean(val position: String?, val kda : OtherKDABean?, val stats: Array<OtherStatesItem>?) : Serializable
