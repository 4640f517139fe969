/*
 * Receives a player's basic info model, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.data.PlayerABasicInfoBean

interface IPlayerInformationAView : IBaseView {
    fun setPlayerABasicInfo(model: PlayerABasicInfoBean?)
}
