/*
 * Carries one overall ranking entry whose counts and rates all arrive as unparsed nullable
 * strings.
 */
package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

class RecommendTalentGeneralBean(
    val member_id: String?,
    val ranking: String?,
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
     * Inner class, so serializing a User also writes its enclosing bean, which must itself be
     * Serializable.
     */
    inner class User(
        val id: String?,
        val username: String?,
        val head_image: String?
    ) : Serializable
}
