/*
 * Declares the callback that receives the basketball settings model, which is non-null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.model.BasketballSettingModel

interface IBasketballSettingsAView: IBaseView {
    fun onSetBaseConfig(model: BasketballSettingModel)
}
