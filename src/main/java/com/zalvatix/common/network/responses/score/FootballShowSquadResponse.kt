/*
 * Collects a match's lineup data: formations and coaches as strings, nested shoufa, tibu, huanren,
 * lvpre and prev_lineup beans, and an injury array, every one of them nullable.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballShowSquadResponse(
        val home_formation: String?,    //主队阵型
        val away_formation: String?,
        val home_coach: String?,        //主队教练
        val away_coach: String?,
        val shoufa: FootballSquadFirstPublishBean?,  //正在上场  和 模拟首发
        val tibu: FootballSquadSubstituteBean?,      //替补信息
        val huanren: FootballSquadSubstitutionsBean?, //换人信息
        val injury: Array<FootballSquadHurtForBean>?,      //伤停
        val lvpre: FootballSquadSquadModelBean?,        //阵容样板
        val prev_lineup: FootballSquadFirstSquadModelBean?  //首发
) : Serializable
