package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.IFootballImmediateIndexDetailsAPresenter
import com.zalvatix.sports.view.inter.IFootballImmediateIndexDetailsAView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class FootballImmediateIndexDetailsAPresenterImpl(private val view: IFootballImmediateIndexDetailsAView) : IFootballImmediateIndexDetailsAPresenter {

}
