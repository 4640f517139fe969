/*
 * Drives the account security screen with a model built on UserService. Each of the three requests
 * shows a loading dialog first, then calls the model. The dialog is hidden in both the success and
 * the failure callback. Bind status goes to the view through onFillBindStatus. The two bind calls
 * show the reply string as a short toast. Failures are only logged under the tag "exception", so
 * the user sees nothing but the dialog closing.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.WABindStatusResponse
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.AccountSecurityAModelImpl
import com.zalvatix.sports.model.inter.IAccountSecurityAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IAccountSecurityAPresenter
import com.zalvatix.sports.view.inter.IAccountSecurityAView

/**
 * 账户与安全
 */
class AccountSecurityAPresenterImpl(context: Context,view: IAccountSecurityAView):
    BasePresenter<IAccountSecurityAModel,IAccountSecurityAView>(context,view),IAccountSecurityAPresenter{
    override fun onGetModel(): IAccountSecurityAModel {
        return AccountSecurityAModelImpl(UserService::class.java)
    }

    override fun onGetBindStatus() {
        // The dialog opens before the request, so every callback path must call onHideWait or it
        // stays on screen.
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        model.onGetBindStatus(object :IResponseCallback<WABindStatusResponse,String>{
            override fun onFailure(failure: String) {
                // The failure text reaches the log only. The view receives no error and keeps
                // whatever bind status it already shows.
                DLog.d("exception",failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: WABindStatusResponse) {
                view.onFillBindStatus(response)
                view.onHideWait()
            }

        })
    }

    override fun onBindAliAccount(aliInfo: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        model.onBindAliAccount(aliInfo,object :IResponseCallback<String,String>{
            override fun onFailure(failure: String) {
                DLog.d("exception",failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response:String) {
                // The success payload is a plain String, and it is shown to the user as the toast
                // text.
                view.onShowToastShort(response)
                view.onHideWait()
            }
        })
    }

    override fun onBindWechat(openId: String, token: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        // openId and token are passed through as given. This method does not check them.
        model.onBindWechat(openId,token,object :IResponseCallback<String,String>{
            override fun onFailure(failure: String) {
                DLog.d("exception",failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: String) {
                view.onShowToastShort(response)
                view.onHideWait()
            }
        })
    }
}
