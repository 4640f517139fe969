/*
 * Extends IBaseView with one callback for a nullable GameShowIndexBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.GameShowIndexBean

interface IGamingIndexFView : IBaseView {
    fun onSetIndexData(response: GameShowIndexBean?)
}
