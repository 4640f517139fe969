package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 下载绑定参数
 */
class DownloadModel(
    val filepath: String? = null
) : Serializable
