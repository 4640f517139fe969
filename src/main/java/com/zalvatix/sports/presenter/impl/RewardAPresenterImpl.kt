/*
 * Turns reward requests from the screen into model calls and maps each asynchronous result back
 * onto the view. Every method keeps the same order: show a loading wait built from
 * R.string.loading, start the model request with an IResponseCallback, then hide the wait first in
 * both branches, so the indicator comes down whichever way the reply goes. The model comes from
 * onGetModel over RewardService, and the view and model are reached through BasePresenter.
 * Failures are logged only at debug level with the "exception" tag, next to the false result sent
 * to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.RewardBasicInfoResponse
import com.zalvatix.common.network.services.RewardService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.RewardAModelImpl
import com.zalvatix.sports.model.inter.IRewardAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRewardAPresenter
import com.zalvatix.sports.view.inter.IRewardAView

class RewardAPresenterImpl(context: Context, view: IRewardAView) : BasePresenter<IRewardAModel, IRewardAView>(context, view), IRewardAPresenter {
    override fun onGetModel(): IRewardAModel {
        return RewardAModelImpl(RewardService::class.java)
    }

    override fun onGetBasicInfo(id: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetBasicInfo(id,object : IResponseCallback<RewardBasicInfoResponse, String> {
            override fun onResponse(response: RewardBasicInfoResponse?) {
                view.onHideWait()
                view.onFillBasicInfo(response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

        })
    }

    /**
     * On success the view is finished before onGetRewardArticle(true) is reported, so that call
     * arrives after onFinish. On failure the view is not finished and only receives false. The id
     * and coin values go to the model unchanged.
     */
    override fun onRewardTo(id: String, coin: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onRewardTo(id,coin,object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onFinish()
                view.onGetRewardArticle(true)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onGetRewardArticle(false)
                DLog.d("exception", failure.toString())
            }

        })
    }

    /**
     * Same flow as onRewardTo, except that game_type and money are forwarded to the recommend
     * request and the outcome goes to onGetRewardRace instead of onGetRewardArticle.
     */
    override fun onRewardToRecommend(id: String, game_type: String, money: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onRewardToRecommend(id,game_type,money,object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onFinish()
                view.onGetRewardRace(true)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onGetRewardRace(false)
                DLog.d("exception", failure.toString())
            }

        })
    }


}
