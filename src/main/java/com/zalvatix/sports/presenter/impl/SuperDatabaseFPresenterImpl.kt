package com.zalvatix.sports.presenter.impl

import com.zalvatix.sports.presenter.inter.ISuperDatabaseFPresenter
import com.zalvatix.sports.view.inter.ISuperDatabaseFView

/**
 * No service lists the followed leagues, so every page is empty; the view still ends its refresh.
 */
class SuperDatabaseFPresenterImpl(private val mISuperDatabaseFView: ISuperDatabaseFView) :
    ISuperDatabaseFPresenter {

    override fun onGet(more: Boolean) {
        mISuperDatabaseFView.onSetList(more, mutableListOf())
    }
}
