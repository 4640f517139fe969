package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.IDataAPresenter
import com.zalvatix.sports.view.inter.IDataAView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class DataAPresenterImpl(private val view: IDataAView) : IDataAPresenter {

}
