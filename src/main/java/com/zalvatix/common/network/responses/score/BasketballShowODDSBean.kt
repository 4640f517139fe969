/*
 * Holds two nullable BsODDSItem entries, rangqiu and daxiao, each with home, handcp and away
 * strings under _chu and _ji.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BasketballShowODDSBean(
    val rangqiu: BsODDSItem?,
    val daxiao: BsODDSItem?
) : Serializable {
    /**
     * As an inner class, each item needs an enclosing BasketballShowODDSBean instance to be
     * constructed.
     */
    inner class BsODDSItem(
        val home_chu: String?,
        val handcp_chu: String?,
        val away_chu: String?,
        val home_ji: String?,
        val handcp_ji: String?,
        val away_ji: String?
    ) : Serializable
}
