/*
 * Ties an IPublish2AView to a Publish2AModelImpl through BasePresenter.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.sports.model.impl.Publish2AModelImpl
import com.zalvatix.sports.model.inter.IPublish2AModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPublish2APresenter
import com.zalvatix.sports.view.inter.IPublish2AView

class Publish2APresenterImpl(context: Context, view: IPublish2AView) :
        BasePresenter<IPublish2AModel, IPublish2AView>(context, view), IPublish2APresenter {

    /**
     * Unlike the presenters above, this model is created with no service class.
     */
    override fun onGetModel(): IPublish2AModel {
        return Publish2AModelImpl()
    }

    override fun onGet() {

    }

}
