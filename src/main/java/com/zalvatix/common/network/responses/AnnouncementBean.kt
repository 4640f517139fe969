package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * 公告
 */
class AnnouncementBean(
    val id: String,
    val title: String,
    val image: String,
    val link_type: String,
    val adver_param: String,

    ) : Serializable
