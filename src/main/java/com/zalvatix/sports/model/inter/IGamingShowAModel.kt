/*
 * Declares the esports detail screen calls: fetching basic game info and following the game.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.GameBasicInfoBean

//电竞详情
interface IGamingShowAModel{
    fun onGetBasicInfo(
        gameId: String,
        callback: IResponseCallback<GameBasicInfoBean, String>
    )
    /**
     * Unlike onGetBasicInfo, which returns a bean, this call returns a plain String on success.
     */
    fun onCollect(gameId: String,follow_type:String, listener: IResponseCallback<String, String>)
}
