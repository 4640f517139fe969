package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.IPhoneSettingAPresenter
import com.zalvatix.sports.view.inter.IPhoneSettingAView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class PhoneSettingAPresenterImpl(private val view: IPhoneSettingAView) : IPhoneSettingAPresenter {

}
