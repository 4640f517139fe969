package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 嵌套页面跳转
 */
data class CommunityHallDetailsModel(
    val id : String?,
    val parent_id : String?,
    val name : String?,
    val image : String?,
    val post_num: String?,
    val channelName :String?,
    val fans_num: String?
) : Serializable
