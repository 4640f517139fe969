package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.IBindAliAccountAPresenter
import com.zalvatix.sports.view.inter.IBindAliAccountAView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class BindAliAccountAPresenterImpl(private val view: IBindAliAccountAView) : IBindAliAccountAPresenter {

}
