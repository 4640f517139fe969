package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 *
 *@Description:欧赔变化
 */
data class ODDChangeBean(
    val zhu_up_num: String? = null,//主赔升水
    val zhu_no_num: String? = null,//主赔平水
    val zhu_down_num: String? = null,//主赔降水
    val ping_up_num: String? = null,//平赔升水
    val ping_no_num: String? = null,//平赔平水
    val ping_down_num: String? = null,//平赔降水
    val ke_up_num: String? = null,//客赔升水
    val ke_no_num: String? = null,//客赔平水
    val ke_down_num: String? = null,//客赔降水
) : Serializable
