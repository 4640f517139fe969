/*
 * Defines loading of the live football items and the banner list, plus a follow request for a
 * game. Each reports its result or failure text through an IResponseCallback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballBannerResponse
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean

interface IHomeImmediateFModel {

    fun onGetData(listener: IResponseCallback<ArrayList<FootballImmediateItemBean>, String>)

    fun onGetAdBanners(callback: IResponseCallback<List<FootballBannerResponse>, String>)

    fun onCollect(gameId: String, follow_type: String, listener: IResponseCallback<String, String>)
}
