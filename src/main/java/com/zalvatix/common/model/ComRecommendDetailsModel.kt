package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 推荐详情model
 */
class ComRecommendDetailsModel(
    val postId: String?,
    // 作者的id
    var member_id: String?,
    // 推荐详情是否自动下滑
    val isScroll: Boolean
) : Serializable
