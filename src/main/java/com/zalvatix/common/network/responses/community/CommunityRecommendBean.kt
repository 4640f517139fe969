/*
 * Holds one recommended post with optional channel and author info. The three counts, is_zan and
 * channel_info are var, so they can be reassigned later.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

class CommunityRecommendBean(
    val id: String,
    val channel_id: String,
    val member_id: String,
    val title: String,
    val images: Array<String>?,
    var comment_num: Int?,
    var share_num: Int?,
    var zan_num: Int?,
    val created_date: String,
    var is_zan: String?,
    var channel_info: ChannelInfo?,
    val member_info: CommunityMemberInfo?,

    ) : Serializable {

    /**
     * Inner class: an instance needs an enclosing bean to be built.
     */
    inner class ChannelInfo(
        val id: String,
        val name: String,

        ) : Serializable {


    }


}
