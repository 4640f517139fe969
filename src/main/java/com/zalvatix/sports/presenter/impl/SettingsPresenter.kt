/*
 * Supplies the home settings shown on the settings screen. They are read from stored preferences
 * under HomeSettingModel's simple class name, with a built-in default when nothing comes back.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.model.HomeSettingModel
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.model.impl.SettingsModel
import com.zalvatix.sports.model.inter.ISettingsModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISettingsPresenter
import com.zalvatix.sports.view.inter.ISettingsView

class SettingsPresenter(context: Context, view: ISettingsView) : BasePresenter<ISettingsModel, ISettingsView>(context, view), ISettingsPresenter {
    override fun onGetModel(): ISettingsModel {
        return SettingsModel();
    }

    override fun onGetConfig() {
        var data = SPUtil.getValue(view.onGetContext(), HomeSettingModel::class.java.simpleName, HomeSettingModel::class.java);
        // When the stored lookup yields null, a default is built: isVoice, isSharke and isDialog
        // are true, f2 is 2, both pair fields are (0, 1), and the remaining flags are false or 0.
        if (data == null) {
            data = HomeSettingModel(
                isVoice = true, isSharke = true, isDialog = true, f2 = 2,
                f3 = HomeSettingModel.PairField(0, 1), f4 = HomeSettingModel.PairField(0, 1),
                f5 = false, isPushMyFollow = false, f6 = 0, showIndex = false,
                showRanking = false
            )
        }
        view.onFillView(data)
    }

    /**
     * Only refills the view with the given model; nothing is written to storage here.
     */
    override fun onUpdateConfig(model: HomeSettingModel) {
        view.onFillView(model);
    }

}
