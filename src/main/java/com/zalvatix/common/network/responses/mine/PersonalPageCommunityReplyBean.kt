/*
 * Holds one reply with its author and the post it answers, and every field is nullable. zan_num
 * and is_zan are var, so they can be changed on an existing instance while the other fields stay
 * fixed.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

class PersonalPageCommunityReplyBean(val id: String?,
                                     val post_id: String?,
                                     val member_id: String?,
                                     var zan_num: Int?,
                                     val content: String?,
                                     val created_date: String?,
                                     var is_zan: Int?,
                                     val member_info: MemberInfo?,
                                     val post_info:PersonalPostInfo?): Serializable {

    /**
     * Inside this class the name PersonalPostInfo resolves to this inner type, not to the
     * top-level data class of the same name in this package. Being inner, each instance keeps a
     * reference to an enclosing reply.
     */
    inner class  PersonalPostInfo(val id:String?,
                           val channel_id:String?,
                           val title:String?,
                           val channel_info:ChannelInfo?):Serializable
    inner class MemberInfo(val id: String?,
                           val username: String?,
                           val head_image: String?):Serializable
    inner class ChannelInfo(val id:String?,
                            val name:String?):Serializable
}
