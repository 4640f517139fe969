/*
 * Carries one basketball ranking entry, keeping win figures and flags as nullable strings.
 */
package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

class RecommendTalentEvenRedBasketballBean(
    val member_id: String?,
    val bk_now_win: String?,
    val bk_ten_win: String?,
    val ranking: String?,
    val is_recommend: String?,
    val member_info: User?
) : Serializable {
    /**
     * Inner class, so each User keeps a reference to its enclosing bean.
     */
    inner class User(
        val id: String?,
        val username: String?,
        val head_image: String?
    ) : Serializable
}
