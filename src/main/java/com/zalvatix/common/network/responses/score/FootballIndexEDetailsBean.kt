/*
 * Serializable row of nullable strings: home, ping, away, their kali versions, rate and
 * change_time.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class FootballIndexEDetailsBean (
    val home:String?,
    val ping:String?,
    val away:String?,
    val rate:String?,
    val kali_home:String?,
    val kali_ping:String?,
    val kali_away:String?,
    val change_time:String?
): Serializable
