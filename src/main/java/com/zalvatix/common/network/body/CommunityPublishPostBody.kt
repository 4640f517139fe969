package com.zalvatix.common.network.body

/***
 * 圈子——发布帖子
 *
 */
class CommunityPublishPostBody(val channel_id: String?,val title: String?,val content: String?,val images: Array<String>?)
