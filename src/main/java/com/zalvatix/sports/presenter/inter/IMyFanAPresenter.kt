/*
 * Contract with one call that asks for the view to be replaced by an EFView.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.model.EFView

interface IMyFanAPresenter {

    fun replaceView(viewName: EFView)

}
