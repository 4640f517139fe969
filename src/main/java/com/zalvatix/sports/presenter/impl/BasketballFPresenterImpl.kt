/*
 * Fetches a list of strings from the model and passes it to the view as its follow array. The call
 * takes no arguments. A wait is shown around the request.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballFModelImpl
import com.zalvatix.sports.model.inter.IBasketballFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballFPresenter
import com.zalvatix.sports.view.inter.IBasketballFView

class BasketballFPresenterImpl(context: Context, view: IBasketballFView) : BasePresenter<IBasketballFModel, IBasketballFView>(context, view), IBasketballFPresenter {
    override fun onGetModel(): IBasketballFModel {
        return BasketballFModelImpl(BasketballService::class.java)
    }

    override fun onGet() {
        // This uses the presenter's context for the loading text, where the other presenters here
        // ask the view for its context.
        view.onShowWait(context.getString(R.string.loading), null)
        model.onGetData(object : IResponseCallback<List<String>, String> {
            // On failure the wait is hidden and the error logged, but onSetFollowArray is not
            // called. Whatever array the view already holds stays in place.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<String>) {
                view.onHideWait()
                view.onSetFollowArray(response)
            }
        })
    }
}
