/*
 * One member search hit. fans_num and posts_count are Strings, so counting with them needs
 * parsing.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

class CommunitySearchChannelBean(
    val id : String?,
    val username: String?,
    val head_image: String?,
    val intro: String?,
    val fans_num : String?,
    val posts_count : String?,
    ) : Serializable {


}
