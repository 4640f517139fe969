/*
 * Declares the callback that receives article search results page by page, each page with a more
 * flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.community.CommunitySearchArticleBean

interface ICommunitySearchArticalFView: IBaseView {

    fun onSetArticleList(more: Boolean, model: List<CommunitySearchArticleBean>?)
}
