/*
 * Holds a full post detail. Its comment, share and like counts are Strings, not Ints, so
 * arithmetic needs parsing first. hot_comment may be null.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

class CommunityRecommendDetailsBean(
    val id : String,
    val channel_id : String,
    val member_id : String,
    val title : String,
    val content : String,
    val images : Array<String>?,
    val comment_num: String,
    val share_num : String,
    val zan_num: String,
    val member_info : CommentsMemberInfo?,
    val is_follow : String ,
    val is_zan : String ,
    val created_date : String ,
    val hot_comment : Array<ComHotCommentsBean>?,
    ) : Serializable {


    }
