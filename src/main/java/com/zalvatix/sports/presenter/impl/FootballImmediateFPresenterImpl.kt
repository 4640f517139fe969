/*
 * Backs the live football match screen by asking the model for data and handing each callback
 * result to the view. onGet loads the match list, onGetAdBanner loads banners, and onFollow and
 * onUnFollow send the same collect request with a different action code. No failure reaches the
 * view as an error: each one is logged, and the view gets an empty list, null or a sentinel id.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballBannerResponse
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballImmediateFModelImpl
import com.zalvatix.sports.model.inter.IFootballImmediateFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballImmediateFPresenter
import com.zalvatix.sports.view.inter.IFootballImmediateFView

/**
 * 足球即时
 */
class FootballImmediateFPresenterImpl(context: Context, view: IFootballImmediateFView) :
    BasePresenter<IFootballImmediateFModel, IFootballImmediateFView>(context, view), IFootballImmediateFPresenter {
    override fun onGetModel(): IFootballImmediateFModel {
        // Builds a new model and gives it the FootballService interface class, not a service
        // instance.
        return FootballImmediateFModelImpl(FootballService::class.java)
    }

    /**
     * 获取列表数据
     */
    override fun onGet(isFilter: Boolean, isLoading: Boolean) {
        // isLoading only decides whether a wait indicator is shown; both callbacks call onHideWait
        // either way, so a silent refresh still hides it.
        if (isLoading) {
            view.onShowWait(context.getString(R.string.loading), null)
        }
        model.onGetData(object : IResponseCallback<List<FootballImmediateItemBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // On failure the view gets an empty list with the same isFilter flag, so it can
                // clear its stale rows.
                view.onSetList(isFilter, emptyList<FootballImmediateItemBean>())
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<FootballImmediateItemBean>?) {
                view.onHideWait()
                // A null response skips onSetList and leaves the shown list as it was; toList
                // gives the view its own copy.
                response?.let {
                    view.onSetList(isFilter, it.toList())
                }
            }
        })
    }

    /**
     * 获取广告数据
     */
    override fun onGetAdBanner() {
        model.onGetAdBanners(object : IResponseCallback<List<FootballBannerResponse>, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                // null here means no banners, and a successful but null response also reaches
                // onFillAdBanner as null.
                view.onFillAdBanner(null)
            }

            override fun onResponse(response: List<FootballBannerResponse>?) {
                view.onFillAdBanner(response)
            }
        })
    }

    /**
     * 进行关注
     */
    override fun onFollow(gameId: String) {
        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // "-1" takes the place of a game id to report failure, while success passes the
                // real gameId back.
                view.onUpdateItem("-1")
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onUpdateItem(gameId)
            }
        })
    }

    /**
     * 取消关注
     */
    override fun onUnFollow(gameId: String) {
        // This is the same request as onFollow, with action code "2" instead of "1", and the
        // callbacks are handled the same way.
        model.onCollect(gameId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onUpdateItem("-1")
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onUpdateItem(gameId)
            }
        })
    }
}
