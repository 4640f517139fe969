package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.IAccountPushAPresenter
import com.zalvatix.sports.view.inter.IAccountPushAView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class AccountPushAPresenterImpl(private val view: IAccountPushAView) : IAccountPushAPresenter {

}
