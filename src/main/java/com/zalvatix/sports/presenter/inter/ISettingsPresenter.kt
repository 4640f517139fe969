/*
 * Contract to get the config and to update it with a HomeSettingModel.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.model.HomeSettingModel

interface ISettingsPresenter {

    fun onGetConfig()

    fun onUpdateConfig(model: HomeSettingModel)
}
