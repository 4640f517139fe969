package com.zalvatix.common.network.body

/**
 * 身份认证
 */
class ApplyExpertBody(val ture_name: String?, val id_card: String?, val my_introduce: String?)
