/*
 * Loads the list of football collects through the model and stores it in the shared
 * Constant.football_collects field instead of passing it to a view, so any code reading that field
 * sees the latest result.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.impl.FHomeModel
import com.zalvatix.sports.model.inter.IFHomeModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IHomePresenter
import com.zalvatix.sports.view.inter.IFHomeView

class HomePresnterImpl(context: Context, view: IFHomeView) :
    BasePresenter<IFHomeModel, IFHomeView>(context,
        view), IHomePresenter
{
    override fun onGetModel(): IFHomeModel
    {
        return FHomeModel(FootballService::class.java)
    }

    override fun onGetFootballCollects()
    {

        model.onGetFootballCollects(object : IResponseCallback<List<String>, String>
        {
            override fun onResponse(response: List<String>?)
            {
                // A null response replaces any earlier list with null; a failure leaves the
                // earlier value untouched and is only logged.
                Constant.football_collects = response
            }

            override fun onFailure(failure: String?)
            {
                DLog.d("exception", failure.toString())
            }
        })
    }
}
