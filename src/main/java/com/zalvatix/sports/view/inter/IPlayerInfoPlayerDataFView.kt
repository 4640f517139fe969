/*
 * Receives one player info model, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.data.PlayerAInfoBean

interface IPlayerInfoPlayerDataFView : IBaseView {
    fun setPlayerInfoData(model: PlayerAInfoBean?)
}
