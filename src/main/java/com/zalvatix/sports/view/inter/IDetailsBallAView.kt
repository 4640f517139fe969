/*
 * Extends IBaseView with three callbacks: nullable detail data, plus boolean results for follow
 * and for buy.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.RecommendedArticleDetailsBean

interface IDetailsBallAView : IBaseView {
    fun onSetDetailInfo(response: RecommendedArticleDetailsBean?)

    fun onFollowUnFollow(isFollow: Boolean)

    fun onBuyArticle(isBuy: Boolean)
}
