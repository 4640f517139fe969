/*
 * Connects a football match view to its model for one match: it fetches the match's basic
 * information, and it follows or unfollows the match. Each request goes to the model with an
 * anonymous IResponseCallback. The view is updated only when basic info arrives. Failures are
 * written to DLog under the "exception" tag, and none of these calls shows a loading dialog.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballShowBasicInfoBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.impl.FootballShowAModelImpl
import com.zalvatix.sports.model.inter.IFootballShowAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballShowAPresenter
import com.zalvatix.sports.view.inter.IFootballShowAView

class FootballShowAPresenterImpl(_context: Context, _view: IFootballShowAView)
    : BasePresenter<IFootballShowAModel, IFootballShowAView>(_context, _view), IFootballShowAPresenter {
    /**
     * Builds the model and passes it the FootballService class object.
     */
    override fun onGetModel(): IFootballShowAModel = FootballShowAModelImpl(FootballService::class.java)

    /**
     * gameId may be null and is passed on unchanged; on failure the view gets no call and keeps
     * whatever it showed before.
     */
    override fun onGetBasicInfo(gameId: String?) {
        model.onGetBasicInfo(gameId, object : IResponseCallback<FootballShowBasicInfoBean, String>{
            override fun onResponse(response: FootballShowBasicInfoBean) {
                view.onLoadBasicInfoCompleted(response)
            }

            override fun onFailure(failure: String) {
                DLog.d("exception", failure.toString())
            }
        })
    }

    override fun onFollow(gameId: String) {
        // onFollow and onUnFollow differ only in the flag passed to onCollect: "1" here and "2" in
        // onUnFollow.
        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {
            override fun onResponse(response: String) {

            }

            override fun onFailure(failure: String) {
                DLog.d("exception", failure.toString())
            }
        })
    }

    override fun onUnFollow(gameId: String) {
        model.onCollect(gameId, "2", object : IResponseCallback<String, String>{
            override fun onResponse(response: String) {
            }

            override fun onFailure(failure: String) {
                DLog.d("exception", failure.toString())
            }
        })
    }
}
