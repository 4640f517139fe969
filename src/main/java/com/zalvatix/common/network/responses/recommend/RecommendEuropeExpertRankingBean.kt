package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

/**
 * An expert of the Euro-cup ranking row. Every parameter has a default, so Gson builds it through
 * the no-argument constructor and member_info is never null.
 */
class RecommendEuropeExpertRankingBean(
    val member_id: String? = null,
    val rate: String? = null,
    val is_recommend: Int? = null,
    val member_info: MemberInfo = MemberInfo()
) : Serializable {

    class MemberInfo(
        val id: String? = null,
        val username: String? = null,
        val head_image: String? = null
    ) : Serializable
}
