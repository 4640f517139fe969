/*
 * Publishes an article from a PublishBody, answered with Any, and fetches ArticleCatResponse
 * entries. Both callbacks are nullable, so implementations must tolerate null.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.body.PublishBody
import com.zalvatix.common.network.responses.ArticleCatResponse

interface IPublishedArticlesAModel {
    fun onPublishArticle(body: PublishBody, listener: IResponseCallback<Any, String>?)

    fun onGetArticleCat(callback: IResponseCallback<List<ArticleCatResponse>, String>?)
}
