package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 打赏跳转
 */
class ExceptionalModel(
    // 1 从论坛详情进入 2 从聊天室详情进入
    var fromType: String? = null,
    var member_id: String? = null,
    var article_id: String? = null
) : Serializable
