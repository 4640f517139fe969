/*
 * Loads the full list of show entries for a game and hands it to a view, with a loading indicator
 * around the request. The presenter shows the wait dialog with the localized loading text and asks
 * the model for the data. Each callback hides the dialog before handing the result to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballShowAllWordsBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballShowAllWordsAModelImpl
import com.zalvatix.sports.model.inter.IBasketballShowAllWordsAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballShowAllWordsAPresenter
import com.zalvatix.sports.view.inter.IBasketballShowAllWordsAView

/**
 * Inside the actual implementation of presenter
 */
class BasketballShowAllWordsAPresenterImpl(context: Context, view: IBasketballShowAllWordsAView) :
    BasePresenter<IBasketballShowAllWordsAModel, IBasketballShowAllWordsAView>(context, view),
    IBasketballShowAllWordsAPresenter {
    override fun onGetModel(): IBasketballShowAllWordsAModel {
        return BasketballShowAllWordsAModelImpl(BasketballService::class.java)
    }

    /**
     * Both callbacks hide the wait first and then call onSetAllWordsShow, passing null on failure.
     * The view must treat null as no data, and it is never left waiting.
     */
    override fun onGetAllWordsShowData(gameId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onGetShowData(
            gameId,
            object : IResponseCallback<List<BasketballShowAllWordsBean>, String> {
                override fun onFailure(failure: String?) {
                    view.onHideWait()
                    view.onSetAllWordsShow(null)
                    DLog.d("exception", failure.toString())
                }

                override fun onResponse(response: List<BasketballShowAllWordsBean>?) {
                    view.onHideWait()
                    view.onSetAllWordsShow(response)
                }
            })
    }
}
