package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.ISettingPasswordAPresenter
import com.zalvatix.sports.view.inter.ISettingPasswordAView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class SettingPasswordAPresenterImpl(private val view: ISettingPasswordAView) : ISettingPasswordAPresenter {

}
