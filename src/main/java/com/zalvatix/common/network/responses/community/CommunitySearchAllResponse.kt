/*
 * Splits search results into member matches and post matches; either array may be null.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

class CommunitySearchAllResponse(
    val member_search: Array<CommunitySearchChannelBean>?,
    val posts_search: Array<CommunitySearchArticleBean>?,

) : Serializable
