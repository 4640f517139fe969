/*
 * Holds one home-page hot message with nested author and channel objects; every field is nullable,
 * so a missing key leaves null.
 */
package com.zalvatix.common.network.responses.home

import java.io.Serializable

class HomePageHotMessageBean(
        val id: String?,
        val title: String?,
        val image: String?,
        val click_num: String?,
        val img_category: String?,
        val content: String?,
        val create_date: String?,
        val member_info: MemberInfoBean?,
        val channel_info: ChannelInfoBean?

):Serializable{

    /**
     * Being inner, each instance keeps a reference to its enclosing bean, which Java serialization
     * also writes.
     */
    inner class MemberInfoBean(val id:String?,
                               val username:String?,
                               val head_image:String?):Serializable

    inner class ChannelInfoBean(val id:String?,
                                val name:String?):Serializable

}
