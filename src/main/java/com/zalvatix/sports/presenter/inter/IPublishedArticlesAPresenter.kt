/*
 * Contract to get article categories and submit a PublishBody.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.network.body.PublishBody

interface IPublishedArticlesAPresenter {

    fun onGetArticleCat()

    fun onPublishBody(body: PublishBody)

}
