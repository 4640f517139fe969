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

/**
 * Presenter for the mine screen. Both user-info paths end the view's refresh state, so a
 * pull-to-refresh never stays spinning.
 */
class MineFPresenterImpl(context: Context, val _view: IMineFView) :
    BasePresenter<IMineFModel,IMineFView>(context,_view), IMineFPresenter {

    private val TAG = this.javaClass.simpleName

    override fun onGetModel(): IMineFModel {
        return MineFModelImpl(UserService::class.java)
    }

    override fun onGetAppConfiguration() {
        getModel().onGetAppConfiguration(object : IResponseCallback<AppConfigurationResponse?,String>{
            override fun onResponse(response: AppConfigurationResponse?) {
                // The config is saved under its class's simple name, "AppConfigurationResponse".
                // Readers must use the same key. A null response is passed through as is.
                SPUtil.putValue(getView().onGetContext(),AppConfigurationResponse::class.simpleName!!,response)
            }

            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
            }

        })
    }



    override fun onGetUserInfo() {

        // The view learns of failure only through a null user, so it handles a failed request the
        // same way as an empty reply.
        getModel().onGetUserInfo(object : IResponseCallback<UserInfoBean?,String>{
            override fun onResponse(response: UserInfoBean?) {
                _view.onRefreshCompleted()
                _view.onSetUserInfo(response)
            }
            override fun onFailure(failure: String?) {
                // Refresh is ended first, matching the success path, before the view is handed
                // null.
                _view.onRefreshCompleted()
                _view.onSetUserInfo(null)
                DLog.d("exception", failure.toString())
            }

        })
    }



    override fun onGetContactChatDummy() {}
}
