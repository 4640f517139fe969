/*
 * Contract to load basic info by id and to send a reward, either a coin amount or a game_type and
 * money pair.
 */
package com.zalvatix.sports.presenter.inter

interface IRewardAPresenter {

    fun onGetBasicInfo(id: String)

    fun onRewardTo(id: String, coin: String)

    fun onRewardToRecommend(id: String, game_type: String, money: String)

}
