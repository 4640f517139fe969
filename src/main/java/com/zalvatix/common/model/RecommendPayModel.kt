package com.zalvatix.common.model

import java.io.Serializable

/**
 * What the pick pay page shows and sends: ball type, author, pick id and price.
 */
class RecommendPayModel(
    val ballType: String?,
    val member_id: String?,
    val article_id: String?,
    val img: String?,
    val name: String?,
    val introduce: String?,
    val money: String?
) : Serializable
