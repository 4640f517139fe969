/*
 * Read-only Serializable holder of an article's id, title, click count and creation date strings.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class HisArticleItemBean(
    val id: String?,
    val title: String?,
    val click_num: String?,
    val create_date: String?
) : Serializable
