/*
 * Holds one member's ranked basketball entry with win fields, a recommend flag and nested member
 * details, all as nullable strings.
 */
package com.zalvatix.common.network.responses.consulting

import java.io.Serializable

class ConsultingBasketballEvenRedBean(
    val member_id:String?,
    val bk_now_win:String?,
    val bk_ten_win:String?,
    val ranking: String?,
    val is_recommend: String?,
    val member_info: User?
): Serializable  {

    /**
     * Being inner, each User keeps a reference to its enclosing bean, and Java serialization
     * writes that bean along with it.
     */
    inner class User(
        val id: String?,
        val username: String?,
        val head_image: String?
    ): Serializable
}
