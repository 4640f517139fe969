package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 全部回复跳转/预览
 */
class CommunityAllReplyModel (
    val comment_id : String?,
    val images: Array<String>?,
    val title : String?
) : Serializable
