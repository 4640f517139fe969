/*
 * A basic-info fetch for an id plus two reward calls. onRewardTo sends a coin string for an id,
 * while onRewardToRecommend also needs a game_type and sends a money string.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.RewardBasicInfoResponse

interface IRewardAModel {
    fun onGetBasicInfo(
        id: String,
        callback: IResponseCallback<RewardBasicInfoResponse, String>
    )

    fun onRewardTo(
        id: String,
        coin: String,
        callback: IResponseCallback<String, String>
    )

    fun onRewardToRecommend(
        id: String,
        game_type: String,
        money: String,
        callback: IResponseCallback<String, String>
    )
}
