/*
 * Holds two parallel sets of six nullable String fields, h_ and g_ prefixed with matching
 * suffixes; any arithmetic on them needs parsing and null checks first.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballSquadSquadModelBean(
        val h_wpre:String?,
        val h_win:String?,
        val h_zou:String?,
        val h_fail:String?,
        val h_score_get:String?,
        val h_score_loss:String?,
        val g_wpre:String?,
        val g_win:String?,
        val g_zou:String?,
        val g_fail:String?,
        val g_score_get:String?,
        val g_score_loss:String?): Serializable
