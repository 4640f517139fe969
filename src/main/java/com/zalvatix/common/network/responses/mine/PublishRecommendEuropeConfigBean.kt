package com.zalvatix.common.network.responses.mine

import java.io.Serializable

/**
 * Price tiers and hint text for publishing a Euro-cup pick.
 */
class PublishRecommendEuropeConfigBean(
    val moneys: List<MoneysBean>?,
    val remark: String?
) : Serializable {

    /**
     * The default gives a no-argument constructor, so Gson leaves "" when money is missing.
     */
    class MoneysBean(
        val money: String = ""
    ) : Serializable
}
