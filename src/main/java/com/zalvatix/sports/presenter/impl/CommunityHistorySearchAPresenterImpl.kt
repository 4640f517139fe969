package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.ICommunityHistorySearchAPresenter
import com.zalvatix.sports.view.inter.ICommunityHistorySearchAView

/**
 * Holds the view; the screen calls nothing on its presenter.
 */
class CommunityHistorySearchAPresenterImpl(private val view: ICommunityHistorySearchAView) : ICommunityHistorySearchAPresenter {

}
