/*
 * Extends IBaseView with two nullable setters: one for a list of GameShowCSgoBean and one for a
 * single GameShowCSgoWordBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.GameShowCSgoBean
import com.zalvatix.common.network.responses.GameShowCSgoWordBean

interface IGamingShowCSgoFView : IBaseView {

    fun onSetCSGoData(model: List<GameShowCSgoBean>?)

    fun onSetCSGoWordData(model: GameShowCSgoWordBean?)


}
