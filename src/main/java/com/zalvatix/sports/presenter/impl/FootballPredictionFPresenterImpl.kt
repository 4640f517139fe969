/*
 * Presenter for match prediction: through the model it loads a paged prediction list, a game's AI
 * prediction data and an unlock request. For each, the wait indicator is hidden first and the
 * result is then passed to the view. Failures are logged and become null or false for the view,
 * with no message shown.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean
import com.zalvatix.common.network.responses.score.FootballPredictionAIBean
import com.zalvatix.common.network.responses.score.FootballPredictionBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.impl.FootballPredictionFModelImpl
import com.zalvatix.sports.model.inter.IFootballPredictionFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballPredictionFPresenter
import com.zalvatix.sports.view.inter.IFootballPredictionFView

/**
 * 赛事预测
 */
class FootballPredictionFPresenterImpl(context: Context, view: IFootballPredictionFView) :
            BasePresenter<IFootballPredictionFModel, IFootballPredictionFView>(context, view),
            IFootballPredictionFPresenter {
    override fun onGetModel(): IFootballPredictionFModel = FootballPredictionFModelImpl(
            FootballService::class.java)


    override fun onGetData(more: Boolean, game_id: String?) {
        // The wait indicator appears only for a fresh load; paging with more true loads quietly,
        // yet onHideWait is called either way.
        if (!more){
            view?.onShowWait("请稍等...",null)
        }
        model?.onGetData(more, game_id, object : IResponseCallback<MutableList<FootballPredictionBean>, String> {
            override fun onResponse(response: MutableList<FootballPredictionBean>?) {
                view?.onHideWait()
                // more is handed back with the list, so the view gets the flag it asked with; a
                // failure hands it null.
                view?.onSetList(more, response)
            }

            override fun onFailure(failure: String?) {
                view?.onHideWait()
                view?.onSetList(more, null)
                DLog.d("exception", failure.toString())
            }

        })
    }

    override fun onGetAIData(game_id: String?) {
        // No wait indicator is shown here, but both outcomes still call onHideWait.
        model?.onGetAIData(game_id, object : IResponseCallback<FootballPredictionAIBean, String> {
            override fun onResponse(response: FootballPredictionAIBean?) {
                view?.onHideWait()
                view?.onSetAIData(response)
            }

            override fun onFailure(failure: String?) {
                view?.onHideWait()
                view?.onSetAIData(null)
                DLog.d("exception", failure.toString())
            }

        })
    }

    override fun onUnClock(game_id: String?) {
        model?.onUnClock(game_id, object : IResponseCallback<RecommendBigDataAiUnLockBean, String> {
            override fun onResponse(response: RecommendBigDataAiUnLockBean?) {
                view?.onHideWait()
                // The server msg is toasted whatever the status. Only status 200 calls
                // onSetUnClock(true); with status 500, for example, only the msg appears. A null
                // response toasts null and does not unlock.
                view?.onShowToastShort(response?.msg)
                if (response?.status == 200){
                    view?.onSetUnClock(true)
                }
            }

            override fun onFailure(failure: String?) {
                view?.onHideWait()
                // Only onFailure reports false; a non-200 response never does.
                view?.onSetUnClock(false)
                DLog.d("exception", failure.toString())
            }

        })
    }

}
