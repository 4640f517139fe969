/*
 * Fetches the app configuration through a model built over WelcomeService while a wait dialog with
 * fixed text is shown. On success the response is cached in SPUtil before the view is told, and
 * the dialog is hidden last. On failure the message is logged and shown as a short toast.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.services.WelcomeService
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.model.impl.PrivacyAgreementAModelImpl
import com.zalvatix.sports.model.inter.IPrivacyAgreementAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPrivacyAgreementAPresenter
import com.zalvatix.sports.view.inter.IPrivacyAgreementAView

class PrivacyAgreementAPresenterImpl(context: Context, view: IPrivacyAgreementAView) :
    BasePresenter<IPrivacyAgreementAModel, IPrivacyAgreementAView>(context, view), IPrivacyAgreementAPresenter {

    override fun onGetModel(): IPrivacyAgreementAModel {
        return PrivacyAgreementAModelImpl(WelcomeService::class.java)
    }

    override fun onGetAppConfiguration() {
        // The wait text here is a literal, not the loading string resource the presenters above
        // use.
        view.onShowWait("请稍等...", null)
        model.onGetAppConfiguration(object : IResponseCallback<AppConfigurationResponse, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onShowToastShort(failure)
                view.onHideWait()
            }

            override fun onResponse(response: AppConfigurationResponse?) {
                // Cache the configuration under its class name
                SPUtil.putValue(view.onGetContext(), AppConfigurationResponse::class.simpleName!!, response)
                view.onGetAppConfigurationSuccess(response)
                view.onHideWait()
            }

        })
    }
}
