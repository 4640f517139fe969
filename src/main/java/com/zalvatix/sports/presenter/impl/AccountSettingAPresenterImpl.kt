/*
 * Handles logout and the update check for the account settings screen, using a model built on
 * UserService. Logout reports through an IReceivedListener, while the update check uses an
 * IResponseCallback. On logout, both outcomes end the logout in the view and toast the returned
 * text. On the update check, the view gets the UpdateBean, or null on failure.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.home.UpdateBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.impl.AccountSettingAModelImpl
import com.zalvatix.sports.model.inter.IAccountSettingAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IAccountSettingAPresenter
import com.zalvatix.sports.view.inter.IAccountSettingAView

/**
 * 账号与设置
 */
class AccountSettingAPresenterImpl(context: Context, private val _view: IAccountSettingAView) :
    BasePresenter<IAccountSettingAModel, IAccountSettingAView>(context, _view), IAccountSettingAPresenter {

    override fun onGetModel(): IAccountSettingAModel {
        return AccountSettingAModelImpl(UserService::class.java)
    }

    override fun onLogout() {
        model.onLogout(object : IReceivedListener<String> {

            override fun onSucceed(result: String) {
                // _view is the same object that was passed to the base class as view.
                _view.onLogoutCompleted()
                _view.onShowToastShort(result)
            }

            // Failure is handled like success: the view still completes logout, and only the toast
            // text differs.
            override fun onFailed(reason: String) {
                _view.onLogoutCompleted()
                _view.onShowToastShort(reason)
            }
        })
    }

    override fun onGetUpdate(packageName: String) {
        model.onGetUpdateData(packageName, object : IResponseCallback<UpdateBean, String> {
            override fun onFailure(failure: String) {
                // onHideWait is called on both paths, although this method does not call
                // onShowWait.
                view.onHideWait()
                // null tells onSetUpdate that no update data was obtained, so the view can finish
                // its check either way.
                view.onSetUpdate(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: UpdateBean) {
                view.onHideWait()
                view.onSetUpdate(response)
            }
        })
    }
}
