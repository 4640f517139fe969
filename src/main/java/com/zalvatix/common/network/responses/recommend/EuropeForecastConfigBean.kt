package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

/**
 * Links of the Euro-cup forecast page: the cup's standings, the lucky-draw page and an article.
 */
class EuropeForecastConfigBean(
    val union_id: String?,
    val activity_path: String?,
    val article_id: String?
) : Serializable
