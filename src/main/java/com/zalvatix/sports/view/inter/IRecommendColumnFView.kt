/*
 * Receives banner models for the column page; the list may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.BannerBean

interface IRecommendColumnFView : IBaseView {
    fun onSetBanner(models: List<BannerBean>?)
}
