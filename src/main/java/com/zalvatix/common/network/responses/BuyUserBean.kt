package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * 购买推荐之后的用户信息
 */
data class BuyUserBean(
    val id: String?,
    val username: String?,
    val head_image: String?
) : Serializable
