/*
 * Holds one player's live match stats as nullable strings. Counts, rating, money, hp and flags
 * such as is_alive all stay text, so callers must parse them.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class PlayerStatsBean(
    val name:String?,
    val kill:String?,
    val death:String?,
    val assist:String?,
    val headshot:String?,
    val kast:String?,
    val rating:String?,
    val has_defuse_kit:String?,
    val has_helmet:String?,
    val has_kevlar:String?,
    val is_alive:String?,
    val weapon:String?,
    val hp:String?,
    val money:String?

):Serializable
