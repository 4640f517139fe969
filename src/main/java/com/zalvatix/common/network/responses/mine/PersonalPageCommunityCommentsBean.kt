/*
 * Holds one comment a member wrote, with the commenter as an inner bean and the commented post as
 * a PersonalPostInfo.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

class PersonalPageCommunityCommentsBean(
        val id: String?,
        val post_id: String?,
        val member_id: String?,
        val content: String?,
        val created_date: String?,
        val member_info: MemberInfo?,
        val post_info: PersonalPostInfo?
) : Serializable {

    /**
     * Being inner, this class references its enclosing comment bean.
     */
    inner class MemberInfo(
            val id: String?,
            val username: String?,
            val head_image:String?
    ) : Serializable

}
