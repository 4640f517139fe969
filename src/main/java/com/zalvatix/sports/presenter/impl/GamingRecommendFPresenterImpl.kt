package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.IGamingRecommendFPresenter
import com.zalvatix.sports.view.inter.IGamingRecommendFView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class GamingRecommendFPresenterImpl(private val view: IGamingRecommendFView) : IGamingRecommendFPresenter {

}
