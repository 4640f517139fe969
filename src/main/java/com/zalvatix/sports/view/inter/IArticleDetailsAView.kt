/*
 * Declares the callback that receives a news detail response for an article screen, which may be
 * null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.NewsDetailResponse

interface IArticleDetailsAView: IBaseView {
    fun onFillData(model: NewsDetailResponse?)
}
