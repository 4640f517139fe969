/*
 * Serializable data class for one hall entry; the post and fans counts are kept as nullable
 * strings.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

data class CommunityHallBean(
        val id: String?,
        val parent_id: String?,
        val name: String?,
        val image: String?,
        val background: String?,
        val post_num: String?,
        val fans_num: String?,
) : Serializable
