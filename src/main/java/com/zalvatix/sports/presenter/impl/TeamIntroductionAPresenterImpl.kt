package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.ITeamIntroductionAPresenter
import com.zalvatix.sports.view.inter.ITeamIntroductionAView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class TeamIntroductionAPresenterImpl(private val view: ITeamIntroductionAView) : ITeamIntroductionAPresenter {

}
