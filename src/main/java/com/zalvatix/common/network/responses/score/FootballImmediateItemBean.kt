/*
 * Holds one match entry from a score response as a plain serializable class. Its mutable fields
 * are all nullable and default to null, except top, which defaults to false.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor on the
 * JVM. As a plain class rather than a data class, it compares and hashes by identity. game_state
 * and the stamps are strings here, while FootballImmediateBean keeps them as integers.
 */
class FootballImmediateItemBean(
    var game_id: String? =null,
    var union_id: String? =null,
    var union_name: Array<String>? =null,
    var pinyin_first: String? =null,
    var union_color: String? =null,
    var home_team_name: Array<String>? =null,
    var away_team_name: Array<String>? =null,
    var home_team_rank: String? =null,
    var away_team_rank: String? =null,
    var game_state: String? =null,
    var game_stamp: String? =null,
    var game_half_stamp: String? =null,
    var score: String? =null,
    var half_score: String? =null,
    var red_card: String? =null,
    var yellow_card: String? =null,
    var corner_kick: String? =null,
    var union_level: String? =null,
    var is_betting: String? =null,
    var is_bjsingle: String? =null,
    var zucai: String? =null,
    var is_follow: String? =null,
    var is_video: String? =null,
    var top: Boolean = false,
    var odds: Array<String>? =null,
    var information: String? =null,
    var lineup: String? =null,
    var cut_news: String? =null,
    var is_ai: String? =null,
    var is_collect: String? =null,
    var zhibo_url: String? =null,

) : Serializable {
}
