/*
 * Serializable match record shaped like DuisaiwangjiItem, adding union_color and shengfu and
 * replacing its four trend strings with rangqiu and daxiao pairs.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * This is not a data class, so equals and hashCode compare identity, unlike the data beans in this
 * package.
 */
class DuisaiwangjiItemBean : Serializable {
    /**
     * Each property has a private setter and defaults to null, and no member here writes it.
     */
    var game_date: String? = null //竞彩所在的日期
        private set
    var union_name: String? = null //联赛名称
        private set
    /**
     * The colour is held as an unparsed string and its format is not checked here.
     */
    var union_color: String? = null //联赛颜色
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
    var score: String? = null //比分
        private set
    var shengfu: String? = null //胜负
        private set
    var rangqiu_handcp: String? = null //让球盈亏走势 - 赢
        private set
    var rangqiu_win: String? = null //让球盈亏走势 - 走水
        private set
    var daxiao_handcp: String? = null //大小盈亏走水 - 盈
        private set
    var daxiao_win: String? = null //大小盈亏走水 - 走水
        private set
}
