package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.IAccountCommonAPresenter
import com.zalvatix.sports.view.inter.IAccountCommonAView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class AccountCommonAPresenterImpl(private val view: IAccountCommonAView) : IAccountCommonAPresenter {

}
