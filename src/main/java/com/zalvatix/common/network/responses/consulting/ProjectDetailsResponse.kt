/*
 * Combines a special's header data with a paged list of its news items, and its nested beans give
 * each item an author and a channel.
 */
package com.zalvatix.common.network.responses.consulting

import com.zalvatix.common.network.responses.ResponsePage

import java.io.Serializable

class ProjectDetailsResponse (
    val special: SpecialBean?,
    val news: ResponsePage<ProjectDetailsBean>?
) : Serializable {

    /**
     * Inner, so building one needs an enclosing ProjectDetailsResponse, and Java serialization
     * writes that enclosing object too.
     */
    inner class ProjectDetailsBean(
        val id: String?,
        val title: String?,
        val image: String?,
        val click_num: String?,
        val member_info: MemberInfoBean?,
        val channel_info: ChannelInfoBean?,
        val create_date: String?
    ): Serializable

    inner class MemberInfoBean(
        val id: String?,
        val username: String?,
        val head_image: String?
    ) : Serializable

    inner class ChannelInfoBean(
        val id: String?,
        val name: String?
    ) : Serializable

    /**
     * Unlike the other beans, all four fields are non-null, so Kotlin code must supply each one
     * when constructing it.
     */
    inner class SpecialBean(
        val id: String,
        val name: String,
        val image: String,
        val intro: String
    ) : Serializable

}
