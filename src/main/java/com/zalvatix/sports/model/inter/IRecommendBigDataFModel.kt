/*
 * A single parameterless fetch of a BannerBean list through a callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BannerBean

interface IRecommendBigDataFModel {
    fun getAds(callback: IResponseCallback<List<BannerBean>, String>)
}
