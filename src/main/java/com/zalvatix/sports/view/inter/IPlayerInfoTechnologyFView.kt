/*
 * Receives player technology entries as a nullable list.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.data.PlayerATechnologyBean

interface IPlayerInfoTechnologyFView : IBaseView {
    fun onSetTechnologyData(cls:List<PlayerATechnologyBean>?)
}
