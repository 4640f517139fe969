package com.zalvatix.common.network.responses

import java.io.Serializable

// 名片
class MCardBean(
    val id: Int,
    val avatar: String? = null,
    val title: String? = null,
    val subTitle: String? = null
) : Serializable
