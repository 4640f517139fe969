/*
 * Serializable record of one past match: date, league, both teams with ids, half-time and full
 * score, and four trend strings.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * This is not a data class, so equals and hashCode compare identity, not field values.
 */
class DuisaiwangjiItem : Serializable {
    var game_date: String? = null //竞彩所在的日期
        /**
         * Every property has a private setter and starts as null, and nothing in the class assigns
         * it, so Kotlin code can only read these.
         */
        private set
    var union_name: String? = null //联赛名称
        private set
    var home_team_name: String? = null //主队名字
        private set
    var home_team_id: String? = null //主队ID
        private set
    var away_team_name: String? = null //客队名字
        private set
    var away_team_id: String? = null //客队ID
        private set
    var half_score: String? = null //半场比分
        private set
    /**
     * Scores stay as raw strings; nothing here parses or checks them.
     */
    var score: String? = null //比分
        private set
    var quan_rang_panlu: String? = null //全让盘路
        private set
    var quan_da_panlu: String? = null //全大盘路
        private set
    var quan_zongfenpan: String? = null //全总分盘路 - 比分盘路
        private set
    var quan_rangfenpan: String? = null //全让分盘路 - 比分盘路
        private set
}
