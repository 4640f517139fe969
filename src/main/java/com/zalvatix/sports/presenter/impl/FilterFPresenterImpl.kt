/*
 * Presenter for a filter screen built on BasePresenter. Its only addition is onGetModel returning
 * a new FilterFModelImpl, so all other behaviour comes from the base class and IFilterFPresenter.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.sports.model.impl.FilterFModelImpl
import com.zalvatix.sports.model.inter.IFilterFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFilterFPresenter
import com.zalvatix.sports.view.inter.IFilterFView

class FilterFPresenterImpl(context: Context, _view: IFilterFView) :
        BasePresenter<IFilterFModel, IFilterFView>(context, _view),
        IFilterFPresenter {

    override fun onGetModel(): IFilterFModel {
        return FilterFModelImpl()
    }
}
