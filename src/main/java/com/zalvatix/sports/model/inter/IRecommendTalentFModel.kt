/*
 * A single parameterless fetch of a BannerBean list through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BannerBean

interface IRecommendTalentFModel {
    fun onGetBannerData(callback: IResponseCallback<List<BannerBean>, String>)
}
