/*
 * Contract to request a view replacement by EFView and get an update for a package name.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.model.EFView

interface IMainAPresenter {

    fun requestReplaceView(viewName: EFView)

    fun onGetUpdate(packageName: String)

}
