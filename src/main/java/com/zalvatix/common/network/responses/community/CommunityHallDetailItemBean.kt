/*
 * Holds one hall post with its author. share_num, zan_num and is_zan are var, so they can change
 * after the bean is built.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

class CommunityHallDetailItemBean(
    val id: String,
    val channel_id: String,
    val member_id: String,
    val title: String,
    val images: Array<String>?,
    val comment_num: Int?,
    var share_num: Int?,
    var zan_num: Int?,
    val created_date: String?,
    var is_zan: String?,
    val member_info: MemberInfo,

    ) : Serializable {

    /**
     * As an inner class, MemberInfo can only be built from an enclosing bean instance.
     */
    inner class MemberInfo(
        val id: String,
        val username: String,
        val head_image: String?,

        ) : Serializable {


    }


}
