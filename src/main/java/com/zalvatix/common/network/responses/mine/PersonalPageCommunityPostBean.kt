/*
 * Holds one community post with author and channel data classes. share_num, zan_num and is_zan are
 * var, so they can be changed in place after loading, while every other field stays read-only.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

class PersonalPageCommunityPostBean(
        val id: String?,
        val channel_id: String?,
        val member_id: String?,
        val title: String?,
        val images: Array<String>?,
        val comment_num: Int?,
        var share_num: Int?,
        var zan_num: Int?,
        val created_date: String?,
    var is_zan:String?,
        val member_info: PersonalMemberInfo?,
        val channel_info: PersonalChannelInfo?
) : Serializable
