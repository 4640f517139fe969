/*
 * Hall header data; unlike CommunityHallBean it adds intro and is_follow, drops background, and is
 * no data class.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

class CommunityHallDetailHeadBean(
    val id: String?,
    val parent_id: String?,
    val name: String?,
    val image: String?,
    val post_num: String?,
    val fans_num: String?,
    val intro: String?,
    val is_follow: String?
) : Serializable
