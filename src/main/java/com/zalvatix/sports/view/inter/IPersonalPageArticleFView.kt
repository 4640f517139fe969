/*
 * Receives article items plus a more flag; the list may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.HisArticleItemBean

interface IPersonalPageArticleFView : IBaseView {
    fun onFillArticle(more:Boolean ,cls: List<HisArticleItemBean>?)
}
