package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 *
 * @Description 首页类型
 */
class HomeChildResponse(
        val id: Int
) : Serializable
