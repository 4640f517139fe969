/*
 * Receives article categories as a nullable list, and a no-argument signal once publishing
 * completes.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.ArticleCatResponse

interface IPublishedArticlesAView : IBaseView {
    fun onFillCategories(cats: List<ArticleCatResponse>?)
    /**发布完成*/
    fun onPublishCompleted()
}
