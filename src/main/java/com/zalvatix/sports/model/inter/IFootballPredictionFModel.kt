/*
 * Declares the football recommendation calls: a recommendation list, an AI prediction for one
 * game, and unlocking the order behind that AI prediction.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean
import com.zalvatix.common.network.responses.score.FootballPredictionAIBean
import com.zalvatix.common.network.responses.score.FootballPredictionBean

//足球推荐
interface IFootballPredictionFModel {
    /**
     * Only this call returns a MutableList; the other two return single beans. The more flag is
     * passed alongside a nullable game_id.
     */
    fun onGetData(
        more: Boolean, game_id: String?,
        callback: IResponseCallback<MutableList<FootballPredictionBean>, String>
    )

    //足球推荐 获取AI
    fun onGetAIData(
        game_id: String?,
        callback: IResponseCallback<FootballPredictionAIBean, String>
    )

    //查看大数据AI足球推荐的订单
    fun onUnClock(
        game_id: String?,
        callback: IResponseCallback<RecommendBigDataAiUnLockBean, String>
    )
}
