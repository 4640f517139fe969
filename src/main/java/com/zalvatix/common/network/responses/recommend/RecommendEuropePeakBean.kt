/*
 * Serializable record of one member's ranked results, with optional nested member details.
 */
package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

class RecommendEuropePeakBean(
    val member_id: String?,
    var ranking: String?,
    val count: String?,
    val win: String?,
    val flat: String?,
    val lose: String?,
    val winrate: String?,
    val rate: String?,
    val is_recommend: String?,
    val member_info: User?
) : Serializable {
    /**
     * As an inner class, User keeps a reference to its enclosing bean, so creating one needs an
     * outer instance.
     */
    inner class User(
        val id: String?,
        val username: String?,
        val head_image: String?
    ) : Serializable
}
