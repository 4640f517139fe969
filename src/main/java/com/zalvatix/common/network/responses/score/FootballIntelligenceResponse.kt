/*
 * Holds one match's intelligence for each team as nullable arrays of FootballIntelligenceBean
 * entries, each with a title, a color string and lines of text.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class FootballIntelligenceResponse(
        val home_intel: Array<FootballIntelligenceBean>?,
        val away_intel: Array<FootballIntelligenceBean>?) : Serializable {

    //球情
   inner class FootballIntelligenceBean(
            val title: String?,
            val color: String?,
            val info: Array<String>?) : Serializable
}
