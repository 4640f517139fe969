/*
 * Describes one news item with click count, creation date and nested author and channel objects,
 * all as nullable strings.
 */
package com.zalvatix.common.network.responses.consulting

import java.io.Serializable

class ConsultingNewBean(
    val id: String?,
    val title: String?,
    val image: String?,
    val click_num: String?,
    val create_date: String?,
    val member_info: User?,
    val channel_info: Category?
): Serializable {

    inner class User(
        val id: String?,
        val username: String?,
        val head_image: String?
    ): Serializable

    /**
     * Inner like User, so building a Category needs an enclosing ConsultingNewBean instance.
     */
    inner class Category(
        val id: String?,
        val name: String?
    ): Serializable
}
