/*
 * Declares fetching one news detail by its string id, with the NewsDetailResponse delivered
 * through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.NewsDetailResponse

interface IArticleDetailsAModel {
    fun onGetNewsDetail(
        id: String,
        callback: IResponseCallback<NewsDetailResponse, String>
    )
}
