/*
 * One ranked entry held as nullable strings, with counts and rates kept as text, plus a nested
 * member profile.
 */
package com.zalvatix.common.network.responses.consulting

import java.io.Serializable

class ConsultingFootballBean (//专家红黑榜
        val member_id: String?,
        val ranking: String?,
        val count: String?,
        val win: String?,
        val flat: String?,
        val lose: String?,
        val winrate: String?,
        val rate: String?,
        val is_recommend: String?,
        val member_info: User?) : Serializable {

    /**
     * As an inner class, each User holds a reference to its enclosing bean and is serialized along
     * with it.
     */
    inner class User (//专家详细信息
            val id: String?,
            val username: String?,
            val head_image: String?
    ) : Serializable

}
