/*
 * Declares the esports battle-status calls for one game: a list of GameShowCSgoBean entries and,
 * for a chosen index string, one GameShowCSgoWordBean.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.GameShowCSgoBean
import com.zalvatix.common.network.responses.GameShowCSgoWordBean

//电竞详情 dota2 和 csgo 战况
interface IGamingShowCSgoFModel {
    fun onGetCSGoData(
        gameId: String?,
        callback: IResponseCallback<List<GameShowCSgoBean>, String>
    )

    //获取所有战况
    fun onGetCSGoWordData(
        gameId: String?,
        index: String?,
        callback: IResponseCallback<GameShowCSgoWordBean, String>
    )
}
