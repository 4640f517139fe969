/*
 * Declares searching articles by a nullable keyword with a Boolean more flag, returning a list of
 * CommunitySearchArticleBean.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunitySearchArticleBean

interface ICommunitySearchArticleFModel {
    fun onGetArticleList(
        more: Boolean, keyword: String?,
        callback: IResponseCallback<List<CommunitySearchArticleBean>, String>
    )
}
