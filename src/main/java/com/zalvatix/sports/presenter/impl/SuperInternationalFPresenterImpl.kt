/*
 * Presenter that keeps the view it is given and builds its model once, at construction, without
 * calling either one.
 */
package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.model.impl.SuperInternationalFModelImpl
import com.zalvatix.sports.model.inter.ISuperInternationalFModel
import com.zalvatix.sports.presenter.inter.ISuperInternationalFPresenter
import com.zalvatix.sports.view.inter.ISuperInternationalFView

class SuperInternationalFPresenterImpl(private val mISuperInternationalFView: ISuperInternationalFView) : ISuperInternationalFPresenter {
    private val mISuperInternationalFModel: ISuperInternationalFModel

    init {
        // The model is created once per presenter and cannot be replaced.
        this.mISuperInternationalFModel = SuperInternationalFModelImpl()
    }
}
