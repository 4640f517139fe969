package com.zalvatix.common.model

import java.io.Serializable

/**
 * What the article pay page shows: the author and the price of the article.
 */
class BuyArticleModel(
    val member_id: String?,
    val article_id: String?,
    val img: String?,
    val name: String?,
    val introduce: String?,
    val money: String?
) : Serializable
