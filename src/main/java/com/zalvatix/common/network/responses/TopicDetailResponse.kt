/*
 * Serializable topic detail: a special header plus a ResponsePage of news items, both nullable.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class TopicDetailResponse(
    val special: SpecialBean?,
    val news: ResponsePage<ItemBean>?
) : Serializable {
    /**
     * SpecialBean requires all four strings to be non-null.
     */
    class SpecialBean(
        val id: String,
        val name: String,
        val image: String,
        val intro: String
    ) : Serializable

    /**
     * Every field has a default, so ItemBean() builds with empty strings and null member and
     * channel info.
     */
    class ItemBean(
        val id: String = "",//id
        val title: String = "",//标题
        val image: String = "",  //图片
        val click_num: String = "",//查看数量
        val create_date: String = "",//创建时间
        val member_info: HomeResponse.ChannelUserBean.MemberInfoBean? = null,
        val channel_info: HomeResponse.ChannelNews.ChannelInfoBean? = null,
    ) : Serializable {

    }

    class MemberInfoBean(val id: String, val username: String, val head_image: String) : Serializable
    class ChannelInfoBean(val id: String, val name: String) : Serializable
}
