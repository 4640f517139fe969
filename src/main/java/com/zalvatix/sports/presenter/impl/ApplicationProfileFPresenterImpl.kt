package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.IApplicationProfileFPresenter
import com.zalvatix.sports.view.inter.IApplicationProfileFView

/**
 * Presenter of one guide page. The page is static, so there is nothing to load.
 */
class ApplicationProfileFPresenterImpl(private val view: IApplicationProfileFView) : IApplicationProfileFPresenter
