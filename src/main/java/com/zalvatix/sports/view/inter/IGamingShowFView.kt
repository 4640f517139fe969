/*
 * Extends IBaseView with one callback for a nullable list of GameShowOtherBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.GameShowOtherBean

interface IGamingShowFView : IBaseView {
    fun onSetOtherData(response: List<GameShowOtherBean>?)

}
