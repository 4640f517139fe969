/*
 * Reads settings and writes them back as one whole BasketballSettingModel.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.model.BasketballSettingModel

interface IBasketballSettingsAPresenter {
    fun onGetConfig()
    fun onUpdateConfig(model: BasketballSettingModel)
}
