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

    /**
     * Reads the stored config keyed by the class's simple name. When none is stored, these
     * defaults fill the view, so it never receives null.
     */
    override fun onGetConfig() {
        var data = SPUtil.getValue(view.onGetContext(), HomeSettingModel::class.java.simpleName, HomeSettingModel::class.java);
        if (data == null) {
            data = HomeSettingModel(
                matchtime = true, answerTime = true, coin = true, colorSave = 2,
                compCheched = HomeSettingModel.PairField(0, 1), gambCheched = HomeSettingModel.PairField(0, 1),
                isReCompList = false, isReGambList = false, recommendRate = 0, isReCompDatail = false,
                isReGambDatail = false
            )
        }
        view.onFillView(data)
    }

    /**
     * This only redraws the view. Nothing here writes the model back through SPUtil.
     */
    override fun onUpdateConfig(model: HomeSettingModel) {
        view.onFillView(model);
    }

}
