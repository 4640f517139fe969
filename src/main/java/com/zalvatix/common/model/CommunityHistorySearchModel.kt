package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 历史搜索记录
 */
data class CommunityHistorySearchModel(
    val searchContent: String?
) : Serializable
