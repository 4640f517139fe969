/*
 * Receives peak entries with a more flag; the list may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendEuropePeakBean

interface IRecommendEuropePeakFView : IBaseView {
    fun onGetDataSuccess(more:Boolean, response: List<RecommendEuropePeakBean>?)
}
