/*
 * Connects the contact-service view to a model built on MineService; it declares no request
 * methods of its own and only supplies the model.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.network.services.MineService
import com.zalvatix.sports.model.impl.ContactServiceAModelImpl
import com.zalvatix.sports.model.inter.IContactServiceAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IContactServiceAPresenter
import com.zalvatix.sports.view.inter.IContactServiceAView

class ContactServiceAPresenterImpl(context: Context, view: IContactServiceAView) :
    BasePresenter<IContactServiceAModel, IContactServiceAView>(context, view),
    IContactServiceAPresenter {

    /**
     * Passes the MineService interface class to the model constructor.
     */
    override fun onGetModel(): IContactServiceAModel =
        ContactServiceAModelImpl(MineService::class.java)
}
