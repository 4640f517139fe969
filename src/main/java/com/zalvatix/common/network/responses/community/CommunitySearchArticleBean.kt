/*
 * One post search hit with only nullable fields; its author comes as the inner
 * HistorySearchMemberInfo.
 */
package com.zalvatix.common.network.responses.community

import java.io.Serializable

class CommunitySearchArticleBean(
    val id: String?,
    val member_id: String?,
    val title: String?,
    val member_info: HistorySearchMemberInfo?,
    val created_date: String?,
) : Serializable {


    /**
     * Inner, so each instance is bound to an enclosing article bean.
     */
    inner class HistorySearchMemberInfo(
        val id: String?,
        val username: String?,
        val head_image: String?,

        ) : Serializable {

    }


}
