/*
 * One ranked entry with win figures and ranking kept as nullable strings, plus an inner User
 * profile.
 */
package com.zalvatix.common.network.responses.consulting

import java.io.Serializable

class ConsultingFootballEvenRedBean (   //连红榜
        val member_id: String?,
        val fb_now_win: String?,
        val fb_ten_win: String?,
        val ranking: String?,
        val is_recommend: String?,
        val member_info: User?
) : Serializable {

    /**
     * A User can only be created through an enclosing bean, and is serialized with it.
     */
    inner class User(
            val id: String?,
            val username: String?,
            val head_image: String?
    ) : Serializable

}
