package com.zalvatix.common.model

import com.zalvatix.common.network.responses.community.CommunitySortBean

import java.io.Serializable

/**
 * @Description: 推送类型
 */
data class CommunityPushPostModel(
        val currentId: Int?,
        val sort: List<CommunitySortBean>?
) : Serializable
