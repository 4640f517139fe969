package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 *
 * @Description 首页类型 根据游戏ID 获取游戏分类
 */
data class FirstClassesResponse(
        var id: Int?,
        var name: String?
) : Serializable
