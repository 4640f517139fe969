package com.zalvatix.common.network.body

/**
 * 上传数据
 */
class PublishBody(val sport_id: String,val title: String,val content: String,val thumb: String,val is_pay: String)
