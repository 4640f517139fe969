/*
 * Receives a mutable, nullable list of secret-column items with a more flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.RecommendColumnSecretBean

interface IRecommendColumnSecretFView : IBaseView {
    fun onSetList(more:Boolean, cls: MutableList<RecommendColumnSecretBean>?)
}
