/*
 * Holds one member's basketball odds ranking: win, flat and lose counts, rates, a recommend flag
 * and nested member details, all as nullable strings that callers must parse before doing
 * arithmetic.
 */
package com.zalvatix.common.network.responses.consulting

import java.io.Serializable

class ConsultingBasketballOddsBean(
    val member_id:String?,
    val ranking: String?,
    val count: String?,
    val win: String?,
    val flat: String?,
    val lose: String?,
    val winrate: String?,
    val rate: String?,
    val is_recommend: String?,
    val member_info: User?
): Serializable  {

    inner class User(
        val id: String?,
        val username: String?,
        val head_image: String?
    ): Serializable
}
