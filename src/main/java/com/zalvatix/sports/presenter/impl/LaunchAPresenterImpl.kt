/*
 * Asks the model for the launch advertisements and hands the list to the view through onGetAd. A
 * failure is reported to the view as null, so the view handles both outcomes with one method, and
 * the failure text is only logged.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.AppStartADResponse
import com.zalvatix.common.network.services.WelcomeService
import com.zalvatix.sports.model.impl.LaunchAModelImpl
import com.zalvatix.sports.model.inter.ILaunchAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ILaunchAPresenter
import com.zalvatix.sports.view.inter.ILaunchAView

/**
 * 欢迎页逻辑实现
 *
 */
class LaunchAPresenterImpl(context: Context, view: ILaunchAView) :
    BasePresenter<ILaunchAModel, ILaunchAView>(context,
        view), ILaunchAPresenter
{
    /**
     * 获取model
     */
    override fun onGetModel(): ILaunchAModel
    {
        return LaunchAModelImpl(WelcomeService::class.java)
    }

    /**
     * 获取启动广告
     *
     */
    override fun onGetAd()
    {
        model.onGetAdBanners(object : IResponseCallback<List<AppStartADResponse>, String>
        {
            override fun onResponse(response: List<AppStartADResponse>?)
            {
                // The response may itself be null, so the view gets null both when the request
                // fails and when it returns nothing.
                view.onGetAd(response)
            }

            override fun onFailure(failure: String?)
            {
                view.onGetAd(null)
                DLog.d("exception", failure.toString())
            }
        })
    }

    override fun onGetAppConfiguration()
    {

    }
}
