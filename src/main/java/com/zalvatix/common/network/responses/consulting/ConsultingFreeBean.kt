/*
 * One listed item with title, image, click count and creation date as nullable strings, plus inner
 * Category and User objects for its channel and member.
 */
package com.zalvatix.common.network.responses.consulting

import java.io.Serializable

class ConsultingFreeBean (  //免费区
        val id: String?,
        val title: String?,
        val image: String?,
        val click_num: String?,
        val create_date: String?,
        val member_info: User?,
        val channel_info: Category?
) : Serializable {


    /**
     * Being inner, each Category is tied to its enclosing bean and is serialized with it.
     */
    inner class Category(// 分类信息
            val id: String?,
            val name: String?
    ) : Serializable

    inner class User (//专家详细信息
            val id: String?,
            val username: String?,
            val head_image: String?
    ) : Serializable

}
