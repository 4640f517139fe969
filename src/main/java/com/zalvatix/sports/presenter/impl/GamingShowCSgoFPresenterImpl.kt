/*
 * Fetches two kinds of game data through the model and hands each result to the view.
 * onGetCSGoData shows a loading indicator first. On either callback it hides the indicator and
 * passes the list to onSetCSGoData, or null when the request fails. onGetCSGoWordData shows no
 * indicator and forwards only successful results, while failures are just logged. Both methods
 * pass the caller's ids to the model unchanged.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.GameShowCSgoBean
import com.zalvatix.common.network.responses.GameShowCSgoWordBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.GamingShowCSgoFModelImpl
import com.zalvatix.sports.model.inter.IGamingShowCSgoFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IGamingShowCSgoFPresenter
import com.zalvatix.sports.view.inter.IGamingShowCSgoFView

class GamingShowCSgoFPresenterImpl(context: Context, view: IGamingShowCSgoFView) : BasePresenter<IGamingShowCSgoFModel, IGamingShowCSgoFView>(context, view), IGamingShowCSgoFPresenter {

    /**
     * Supplies the model, built around the GamingService class, that every request in this
     * presenter goes through.
     */
    override fun onGetModel(): IGamingShowCSgoFModel {
        return GamingShowCSgoFModelImpl(GamingService::class.java)
    }

    override fun onGetCSGoData(gameId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onGetCSGoData(gameId, object : IResponseCallback<List<GameShowCSgoBean>, String> {
            // A failure reaches the view as null, the same value a successful but null response
            // produces, so the argument alone does not tell the view which case occurred.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetCSGoData(null)
                // failure.toString() logs the text "null" when no message is given, because
                // Kotlin's toString on a null reference returns that string.
                DLog.d(
                    "exception", failure.toString()
                )
            }

            override fun onResponse(response: List<GameShowCSgoBean>?) {
                view.onHideWait()
                view.onSetCSGoData(response)
            }
        })
    }

    override fun onGetCSGoWordData(gameId: String?, index: String?) {
        model.onGetCSGoWordData(gameId, index, object : IResponseCallback<GameShowCSgoWordBean, String> {
            // Only logged: the view is not called on failure, and since this method showed no
            // indicator there is nothing to hide.
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(result: GameShowCSgoWordBean?) {
                view.onSetCSGoWordData(result)
            }
        })
    }
}
