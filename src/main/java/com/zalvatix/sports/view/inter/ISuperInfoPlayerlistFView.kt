/*
 * Receives the player list model, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.SuperInfoPlayerBean

interface ISuperInfoPlayerlistFView : IBaseView {
    fun onSetPlayerListData(models: SuperInfoPlayerBean?)

}
