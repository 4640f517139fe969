/*
 * Describes one serializable news item with pay state, author info and share link; money, is_pay
 * and is_buy arrive as strings.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class NewsDetailResponse(
        val id : String,
        val member_id : String,
        val title : String,
        val content : String,
        val is_pay : String,
        val money : String, // 0 免费，>0收费
        val click_num : String,
        val created_at : String,
        var member_info : MemberInfoResponse? = null,
        // 是否购买 0未购买|1购买
        val is_buy : String,
        val share_url: String?,
        // 公告
        val statement : String
) : Serializable {

    /**
     * Author details nested inside the news item; tags may be null.
     */
    class MemberInfoResponse(val id : String,
                                  val username : String,
                                  val head_image : String,
                                  val intro : String,
                                  val tags : Array<String>?) : Serializable

}
