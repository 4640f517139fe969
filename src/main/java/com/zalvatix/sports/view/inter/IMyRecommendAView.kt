/*
 * Declares one callback with a more flag and a non-null list, and has no IBaseView supertype.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.MyRecommendResponse

interface IMyRecommendAView {
    fun onSetList(more: Boolean, cls: List<MyRecommendResponse>)
}
