/*
 * Serves the launch ad screen through a model built on WelcomeService. Ad banners go straight to
 * the view, or null on failure, so the view is answered either way. The app configuration is not
 * shown on screen; it is only saved through SPUtil. Token refresh is passed to the model with no
 * callback, so its result is not seen here.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.AppStartADResponse
import com.zalvatix.common.network.services.WelcomeService
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.model.impl.AdAModelImpl
import com.zalvatix.sports.model.inter.IAdAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IAdAPresenter
import com.zalvatix.sports.view.inter.IAdAView

/**
 * 广告启动
 */
class AdAPresenterImpl (context: Context,view: IAdAView)
    : BasePresenter<IAdAModel,IAdAView>(context,view),IAdAPresenter{

    override fun onGetModel(): IAdAModel {
        return AdAModelImpl(WelcomeService::class.java)
    }

    override fun onGetAd() {
        model.onGetAdBanners(object : IResponseCallback<List<AppStartADResponse>,String>{
            override fun onFailure(failure: String) {
                // Passing null lets the view carry on without an ad instead of waiting for a
                // reply.
                view.onFillAd(null)
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: List<AppStartADResponse>) {
                view.onFillAd(response)
            }
        })
    }

    override fun onGetAppConfiguration() {
        model.onGetAppConfiguration(object : IResponseCallback<AppConfigurationResponse,String>{
            override fun onFailure(failure: String) {
                // On failure nothing is written, so any configuration saved earlier stays in
                // place.
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: AppConfigurationResponse) {
                // The key is the class's simple name, "AppConfigurationResponse".
                // ApplicationProfileAPresenterImpl writes under the same key, so the later
                // response replaces the earlier one.
                SPUtil.putValue(
                    view.onGetContext(),
                    AppConfigurationResponse::class.simpleName ?:throw NullPointerException(),
                    response
                )
            }
        })
    }

    override fun onRefreshToken() {
        // There is no callback, so the view is not told whether the refresh worked.
        model.onRefreshToken()
    }
}
