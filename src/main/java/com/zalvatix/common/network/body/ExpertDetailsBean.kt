package com.zalvatix.common.network.body

/**
 * 专家中心详情
 */
class ExpertDetailsBean(val ture_name: String?, val id_card: String?, val my_introduce: String?,val apply_status: Int?)
