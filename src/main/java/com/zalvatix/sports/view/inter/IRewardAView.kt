/*
 * Reward screen: receives basic info, then nullable Boolean results for the article and race
 * rewards.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.RewardBasicInfoResponse

interface IRewardAView : IBaseView {
    fun onFillBasicInfo(model: RewardBasicInfoResponse?)
    fun onGetRewardArticle(model: Boolean?)
    fun onGetRewardRace(model: Boolean?)

}
