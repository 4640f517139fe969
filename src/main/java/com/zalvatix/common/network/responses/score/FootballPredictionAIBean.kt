/*
 * Carries an AI prediction for a match: purchase state, buy count and price as strings, plus
 * optional nested results for several bet types and an array of players. The four nested classes
 * are inner, so each instance can only be built through an enclosing FootballPredictionAIBean, and
 * Java serialization writes that enclosing object along with it.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballPredictionAIBean(
        val is_hide: String?,               //是否购买
        val buy_count: String?,             //人购买次数
        val money: String?,                 //查看需要金额
        val ai_spf: SPFBean?,               //胜平负
        val ai_under_over: DXQBean?,            //大小球
        val ai_score: QCJQBean?,                //全场进球
        val ai_players: Array<DFSBean>?         //得分手
) : Serializable {
    inner class SPFBean(
            val win: String?,
            val flat: String?,
            val negative: String?,
            val spf: String?
    ) : Serializable

    inner class DXQBean(
            val big: String?,
            val small: String?,
            val uo: String?
    ) : Serializable

    inner class QCJQBean(
            val nogoals: String?,
            val goals: String?,
            val score: String?,
            val sc: String?
    ) : Serializable

    /**
     * Each player entry holds just a name and a player_pre value, both nullable strings.
     */
    inner class DFSBean(
            val player_name: String?,
            val player_pre: String?
    ) : Serializable
}
