/*
 * Presenter for the profile screen that sends requests to a model built on UserService and routes
 * the results back to the view. The app configuration is cached in SPUtil under the response
 * class's simple name. The user-info and logout callbacks always end the view's refresh or logout
 * state before they report the outcome. Opening the support chat reads the UserInfoBean stored
 * under its class's simple name, so when nothing is stored, every chat credential falls back to a
 * default value.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import android.content.Intent

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.model.impl.MineFModelImpl
import com.zalvatix.sports.model.inter.IMineFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMineFPresenter
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IMineFView
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback
import com.hyphenate.helpdesk.easeui.util.IntentBuilder

class MineFPresenterImpl(context: Context, val _view: IMineFView) :
    BasePresenter<IMineFModel,IMineFView>(context,_view), IMineFPresenter {

    /**
     * Runtime simple class name, used as the log tag in the chat login callbacks.
     */
    private val TAG = this.javaClass.simpleName

    override fun onGetModel(): IMineFModel {
        return MineFModelImpl(UserService::class.java)
    }

    override fun onGetAppConfiguration() {
        getModel().onGetAppConfiguration(object : IResponseCallback<AppConfigurationResponse,String>{
            override fun onResponse(response: AppConfigurationResponse?) {
                // The key is the literal class simple name, so a reader must use the same name to
                // get the value back; a null response is passed to SPUtil unchanged.
                SPUtil.putValue(getView().onGetContext(),AppConfigurationResponse::class.simpleName!!,response)
            }

            override fun onFailure(failure: String?) {
                // A configuration failure is only logged, and the view is not told.
                DLog.d("exception", failure.toString())
            }

        })
    }



    override fun onGetUserInfo() {

        getModel().onGetUserInfo(object : IResponseCallback<UserInfoBean,String>{
            override fun onResponse(response: UserInfoBean?) {
                // The refresh state ends on both paths; on failure the view is given null, so it
                // shows no user rather than stale data.
                _view.onRefreshCompleted()
                _view.onSetUserInfo(response)
            }
            override fun onFailure(failure: String?) {
                _view.onRefreshCompleted()
                _view.onSetUserInfo(null)
                DLog.d("exception", failure.toString())
            }

        })
    }



    /**
     * Both outcomes end the session locally: the view clears the stored token and user.
     */
    override fun onLogout() {
        getModel().onLogout(object : IReceivedListener<String> {
            override fun onSucceed(result: String) {
                // Success and failure differ only in which server string appears in the toast.
                _view.onLogoutCompleted()
                _view.onShowToastShort(result)
            }

            override fun onFailed(reason: String) {
                _view.onLogoutCompleted()
                _view.onShowToastShort(reason)
            }
        })
    }

    /**
     * Opens the customer-service chat, logging in to the chat client first with the stored
     * credentials; without an app login the login screen opens instead.
     */
    override fun openContactChat() {
        val context = _view.onGetContext()
        // Without an app login the chat is never opened, and the user is sent to LoginActivity
        // instead.
        if (!AccountUtil.isLogin(context)) {
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK is needed because the view's context may not be an Activity, and Android
            // requires this flag when starting an activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }
        // This is null when no UserInfoBean is cached or the bean has no easemob_user.
        val kf = SPUtil.getValue(context, UserInfoBean::class.java.simpleName, UserInfoBean::class.java)?.easemob_user
        // Both branches share this lambda, so the chat intent is built only after a login succeeds
        // or was already in place; a null kf gives IM number "0" and a null title.
        val openChatWindow = {
            val intent = IntentBuilder(context)
                .setServiceIMNumber(kf?.im_number ?: "0")
                .setTitleName(kf?.title_name)
                .build()
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        // An existing chat-client session skips the login step.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            openChatWindow()
        } else {
            // A missing kf makes this log in with empty strings for user and password.
            ChatClient.getInstance().login(kf?.user ?: "", kf?.pass ?: "", object : Callback {
                override fun onSuccess() {
                    openChatWindow()
                }

                override fun onProgress(progress: Int, status: String) {
                    DLog.i(TAG, "onProgress: progress:$progress,status:$status")
                }

                // A login error is only logged, so the chat window does not open and the user gets
                // no message.
                override fun onError(code: Int, error: String) {
                    DLog.e(TAG, "onError: code:$code,error:$error")
                }
            })
        }
    }
}
