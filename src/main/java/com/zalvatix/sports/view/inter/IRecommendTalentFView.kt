/*
 * Receives a mutable, nullable list of banner models.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.BannerBean

interface IRecommendTalentFView : IBaseView {
    fun onSetBanner(models: MutableList<BannerBean>?)

}
