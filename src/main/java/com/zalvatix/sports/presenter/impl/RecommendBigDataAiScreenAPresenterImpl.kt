package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.IRecommendBigDataAiScreenAPresenter
import com.zalvatix.sports.view.inter.IRecommendBigDataAiScreenAView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class RecommendBigDataAiScreenAPresenterImpl(private val view: IRecommendBigDataAiScreenAView) : IRecommendBigDataAiScreenAPresenter {

}
