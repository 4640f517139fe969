/*
 * Declares following a game, loading the immediate game list and loading banners, with the same
 * methods as IBasketballImmediateFModel but football types.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballBannerResponse
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean

interface IFootballImmediateFModel {
    /**
     * Keeps the same parameter list as onCollect in the basketball and football follow models.
     */
    fun onCollect(
        gameId: String,
        follow_type: String,
        listener: IResponseCallback<String, String>
    )

    fun onGetData(callback: IResponseCallback<List<FootballImmediateItemBean>, String>)

    fun onGetAdBanners(callback: IResponseCallback<List<FootballBannerResponse>, String>)
}
