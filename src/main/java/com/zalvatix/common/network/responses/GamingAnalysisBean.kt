/*
 * All analysis parts are nested Serializable classes under one Serializable root, so the whole
 * tree travels as a single value; every field is nullable and may be absent.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class GamingAnalysisBean (
        val team_kda: TeamKdaBean?,
        val recent_matches: RecentMatchesBean?,
        val home_matches: Array<HomeMatchesBean>?,
        val away_matches: Array<AwayMatchesBean>?
) : Serializable{
    /**
     * Paired h_ and a_ strings, plus an array of ListItem1Bean rows.
     */
    class TeamKdaBean (
            val h_kda: String?,
            val a_kda: String?,
            val h_detail: String?,
            val a_detail: String?,
            val h_winrate: String?,
            val a_winrate: String?,
            val h_runwin: String?,
            val a_runwin: String?,
            val lists: Array<ListItem1Bean>?
    ): Serializable

    /**
     * One named row holding a home and an away value as strings.
     */
    class ListItem1Bean (
            val name: String?,
            val home: String?,
            val away: String?
    ): Serializable

    /**
     * Win counts kept as strings, alongside the ListItem2Bean match list.
     */
    class RecentMatchesBean (
            val home_win: String?,
            val away_win: String?,
            val lists: Array<ListItem2Bean>?
    ): Serializable

    class ListItem2Bean (
            val u_name: String?,
            val h_logo: String?,
            val a_logo: String?,
            val gtime: String?,
            val h_score: String?,
            val a_score: String?
    ): Serializable

    /**
     * Has the same fields as AwayMatchesBean but is a separate type, so the two arrays are not
     * interchangeable.
     */
    class HomeMatchesBean (
            val a_logo: String?,
            val b_logo: String?,
            val gtime: String?,
            val h_score: String?,
            val a_score: String?,
            val shengfu: String?
    ): Serializable

    class AwayMatchesBean (
            val a_logo: String?,
            val b_logo: String?,
            val gtime: String?,
            val h_score: String?,
            val a_score: String?,
            val shengfu: String?
    ): Serializable
}
