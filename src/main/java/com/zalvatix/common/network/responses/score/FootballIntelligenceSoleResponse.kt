/*
 * Groups one required away and one required home intel value.
 */
package com.zalvatix.common.network.responses.score

data class FootballIntelligenceSoleResponse(

        val away_intel: AwayIntel,
        val home_intel: HomeIntel
)
