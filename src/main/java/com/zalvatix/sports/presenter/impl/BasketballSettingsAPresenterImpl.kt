/*
 * Reads the stored basketball display settings and hands them to the view. onGetConfig loads a
 * BasketballSettingModel saved under its class's simple name. It passes that, or a default
 * instance, to onSetBaseConfig.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.model.BasketballSettingModel
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.model.impl.BasketballSettingsAModelImpl
import com.zalvatix.sports.model.inter.IBasketballSettingsAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballSettingsAPresenter
import com.zalvatix.sports.view.inter.IBasketballSettingsAView

class BasketballSettingsAPresenterImpl(
        context: Context,
        view: IBasketballSettingsAView
) : BasePresenter<IBasketballSettingsAModel, IBasketballSettingsAView>(
        context,
        view
), IBasketballSettingsAPresenter {

    /**
     * Supplies a BasketballSettingsAModelImpl, which onGetConfig does not use.
     */
    override fun onGetModel(): IBasketballSettingsAModel =
            BasketballSettingsAModelImpl();

    /**
     * The local named model shadows the presenter's model property, so this method reads settings
     * through SPUtil rather than through the presenter's model.
     */
    override fun onGetConfig() {
        // Falls back to default settings when nothing is stored yet
        var model: BasketballSettingModel = SPUtil
                .getValue(
                        view.onGetContext(),
                        BasketballSettingModel::class.java.simpleName,
                        BasketballSettingModel::class.java
                ) ?: BasketballSettingModel(
                true, true, true, 0, false, false, 1
        )

        view.onSetBaseConfig(model);
    }

    override fun onUpdateConfig(model: BasketballSettingModel) {

    }
}
