/*
 * Models one column entry as nullable string fields plus optional nested member and channel
 * records, all Java-serializable.
 */
package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

class RecommendColumnSecretBean(
    //ID
    val id: String?,
    val title: String?,
    val image: String?,
    val click_num: String?,
    val content: String?,
    val img_category: String?,
    val create_date: String?,
    val member_info: MemberInfo?,
    val channel_info: ChannelInfo?
) : Serializable {

    /**
     * As an inner class it holds a reference to its outer bean, so it is built as
     * outer.MemberInfo(...) and serializing it also writes that bean.
     */
    inner class MemberInfo(
        //用户ID
        val id: String?,
        val username: String?,
        val head_image: String?
    ) : Serializable

    inner class ChannelInfo(
        val id: String?,
        val name: String?
    ) : Serializable
}
