/*
 * Loads the basketball schedule for a date and lets the user follow or unfollow single games.
 * Unlike the other loads here, a failure hands the view an empty LinkedList rather than null, so
 * onGetScheduleCollection always receives a list. Follow and unfollow both go through the model's
 * onCollect with a selector string. Each ends with onHideWait and onLoadCompleted, and only a
 * successful response also refreshes the item.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballScheduleBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballMatchScheduleFModelImpl
import com.zalvatix.sports.model.inter.IBasketballMatchScheduleFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballMatchScheduleFPresenter
import com.zalvatix.sports.view.inter.IBasketballMatchScheduleFView

import java.util.LinkedList

class BasketballMatchScheduleFPresenterImpl(
        context: Context,
        view: IBasketballMatchScheduleFView
) : BasePresenter<IBasketballMatchScheduleFModel, IBasketballMatchScheduleFView>(
        context,
        view
), IBasketballMatchScheduleFPresenter {

    /**
     * Creates the model behind these calls from the BasketballService interface class.
     */
    override fun onGetModel():
            IBasketballMatchScheduleFModel = BasketballMatchScheduleFModelImpl(BasketballService::class.java);


    override fun onGetData(date: String) {
        // The view decides through isShowLoad whether a loading message appears; onHideWait is
        // called in both callbacks either way.
        if (view.isShowLoad()) {
            view.onShowWait(context.getString(R.string.loading), null);
        }
        model.onGetCollection(date, object : IResponseCallback<List<BasketballScheduleBean>, String> {
            override fun onFailure(error: String) {
                view.onHideWait();
                view.onGetScheduleCollection(LinkedList());
                DLog.d("exception", error.toString())
            }

            override fun onResponse(response: List<BasketballScheduleBean>?) {
                view.onHideWait();
                // A null body is turned into an empty LinkedList, so the view sees no games
                // instead of null.
                view.onGetScheduleCollection(response ?: LinkedList())
            }

        });
    }


    override fun onFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null);
        // "1" follows the game
        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {
            override fun onResponse(response: String) {
                view.onHideWait();
                view.onLoadCompleted();
                // Passes the same gameId back so the view can refresh just that row after the
                // follow succeeds.
                view.onUpdateItem(gameId)
            }

            override fun onFailure(error: String) {
                view.onHideWait();
                view.onLoadCompleted();
                // On failure onUpdateItem is not called, so the item is left as it was.
                DLog.d("exception", error);
            }
        })
    }

    override fun onUnFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null);
        // "2" unfollows the game
        model.onCollect(gameId, "2", object : IResponseCallback<String, String> {
            override fun onResponse(response: String) {
                view.onHideWait();
                view.onLoadCompleted();
                // Unfollow mirrors onFollow, differing only in the selector passed to onCollect.
                view.onUpdateItem(gameId)
            }

            override fun onFailure(error: String) {
                view.onHideWait();
                view.onLoadCompleted();
                DLog.d("exception", error);
            }
        })
    }

}
