/*
 * Declares the live esports page calls: the game list, collecting a game, and the rotating banner
 * list, each reported through its own typed callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.GameImmediateBean
import com.zalvatix.common.network.responses.score.GamingBannerResponse

//电竞及时
interface IGamingImmediateFModel {
    fun onGetData(
        callback: IResponseCallback<List<GameImmediateBean>, String>
    )

    //收藏
    fun onCollect(
        gameId: String, follow_type: String, listener: IResponseCallback<String, String>
    )

    //轮播
    fun onGetAdBanners(callback: IResponseCallback<List<GamingBannerResponse>, String>)

}
