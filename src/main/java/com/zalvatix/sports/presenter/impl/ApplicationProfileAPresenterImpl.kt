/*
 * Fetches the app configuration through a model built on WelcomeService and saves it with SPUtil,
 * using the context from the view. Nothing is shown to the user, and no wait dialog is used on
 * either path.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.services.WelcomeService
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.model.impl.ApplicationProfileAModelImpl
import com.zalvatix.sports.model.inter.IApplicationProfileAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IApplicationProfileAPresenter
import com.zalvatix.sports.view.inter.IApplicationProfileAView

/**
 * 应用概要 Presenter
 */
class ApplicationProfileAPresenterImpl(context: Context,view: IApplicationProfileAView)
    :BasePresenter<IApplicationProfileAModel ,IApplicationProfileAView>(context,view),IApplicationProfileAPresenter{

    override fun onGetModel(): IApplicationProfileAModel {
        return ApplicationProfileAModelImpl(WelcomeService::class.java)
    }

    override fun onGetAppConfiguration() {

        model.onGetAppConfiguration(object : IResponseCallback<AppConfigurationResponse,String>{
            override fun onFailure(failure: String) {
                // A failed fetch is only logged, and any configuration saved earlier is left in
                // place.
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: AppConfigurationResponse) {
                // The key is the simple class name, "AppConfigurationResponse", which
                // AdAPresenterImpl also writes. Readers get whichever of the two responses arrived
                // last.
                SPUtil.putValue(
                    view.onGetContext(),
                    AppConfigurationResponse::class.simpleName ?:throw NullPointerException(),
                    response
                )
            }
        })
    }
}
