/*
 * Serializable team statistics, with every score and count held as a nullable String rather than a
 * number.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * Not a data class, so equality and hashing are by reference.
 */
class TeamInfoBean(
    /**战队名称 */
    val team_name: String?,
    /**战队logo */
    val team_logo: String?,

    /**总得分 */
    val total_score: String?,
    /**总首杀数 */
    val first_kill: String?,
    val first_win5: String?,
    val first_win16: String?,
    /***击杀数*/
    val kill: String?,
    /**死亡数 */
    val death: String?,
    /**助攻数*/
    val assist: String?,
    /**残局胜利数 */
    val clutches_win: String?,
    val rating: String?,
    /**选手属性 */
    val player_stats: Array<PlayerStatsBean>?,
    /**回合战斗经济 */
    val round_data: Array<String>?
) : Serializable {


}
