/*
 * Extends IBaseView with one callback for a nullable GameBasicInfoBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.GameBasicInfoBean

interface IGamingShowAView : IBaseView {
    fun onFillBasicData(model: GameBasicInfoBean?)
}
