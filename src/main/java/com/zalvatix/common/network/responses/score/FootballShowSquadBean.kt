package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Starters and substitutes are kept in separate nullable arrays for each side.
 */
class FootballShowSquadBean(
        val home_ZR_SF: Array<SquadItemBean>?,      //主队阵容    实时
        val away_ZR_SF: Array<SquadItemBean>?,      //客队阵容    实时

        val home_ZR_TB: Array<SquadItemBean>?,      // 主队替补   实时
        val away_ZR_TB: Array<SquadItemBean>?       //客队替补  实时
) : Serializable
