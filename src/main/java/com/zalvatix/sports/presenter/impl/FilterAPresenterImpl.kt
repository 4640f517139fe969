/*
 * Presenter for a filter screen that only holds its view and creates its FilterAModelImpl model at
 * construction. It defines no operations of its own.
 */
package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.model.impl.FilterAModelImpl
import com.zalvatix.sports.model.inter.IFilterAModel
import com.zalvatix.sports.presenter.inter.IFilterAPresenter
import com.zalvatix.sports.view.inter.IFilterAView

class FilterAPresenterImpl(private val view: IFilterAView) : IFilterAPresenter {
    private val model : IFilterAModel

    init {
        model = FilterAModelImpl()
    }
}
