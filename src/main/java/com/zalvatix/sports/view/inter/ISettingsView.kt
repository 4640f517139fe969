/*
 * Fills the settings view from one non-null HomeSettingModel.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.model.HomeSettingModel

interface ISettingsView: IBaseView {
    fun onFillView(model: HomeSettingModel)
}
