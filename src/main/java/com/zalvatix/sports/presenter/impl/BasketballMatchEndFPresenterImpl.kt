/*
 * Drives the finished-games screen: it gives the view a week-day value for its date choices and
 * loads the list of ended games for a chosen date. Data requests go to the model's
 * onGetCollection. Both callbacks hide the wait and pass the list, or null on failure, to
 * view.onGetCollection.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballMatchEndBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.common.utils.CUtils
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballMatchEndFModelImpl
import com.zalvatix.sports.model.inter.IBasketballMatchEndFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballMatchEndFPresenter
import com.zalvatix.sports.view.inter.IBasketballMatchEndFView

class BasketballMatchEndFPresenterImpl(
        context: Context,
        view: IBasketballMatchEndFView
) : BasePresenter<IBasketballMatchEndFModel, IBasketballMatchEndFView>(
        context,
        view
), IBasketballMatchEndFPresenter {

    override fun onGetModel(): IBasketballMatchEndFModel =
            BasketballMatchEndFModelImpl(BasketballService::class.java);

    override fun onGetDateClasses() {
        // Passes the result of CUtils.WeekUtil.getWeekDay() to the view unchanged.
        view.onGetDate(CUtils.WeekUtil.getWeekDay())
    }

    override fun onGetData(date: String, isPre: Boolean) {
        // With isPre true no loading message is shown, though both callbacks still call
        // onHideWait.
        if (!isPre) {
            view.onShowWait(view.onGetContext().getString(R.string.loading), null);
        }
        model.onGetCollection(date, object : IResponseCallback<List<BasketballMatchEndBean>, String> {
            override fun onFailure(error: String) {
                // Logs before hiding the wait, then sends null so the view can treat the load as
                // failed.
                DLog.d("exception", error.toString());
                view.onHideWait();
                view.onGetCollection(null)
            }

            override fun onResponse(response: List<BasketballMatchEndBean>) {
                view.onHideWait();
                view.onGetCollection(response)
            }

        });
    }

}
