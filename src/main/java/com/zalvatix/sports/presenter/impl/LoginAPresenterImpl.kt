/*
 * Drives login by phone code, one-key token and WeChat. Each login first saves the returned
 * TokenModel through SPUtil under Constant.MODEL_TOKEN_MODEL, then calls onGetUserInfo with a tag,
 * "phone", "key" or "weChat", that decides how the screen finishes once user info arrives. getCode
 * only requests a verification code, and onLogout removes the saved token when the server reports
 * success.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.TokenModel
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.model.impl.LoginAModelImpl
import com.zalvatix.sports.model.inter.ILoginAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ILoginAPresenter
import com.zalvatix.sports.view.inter.ILoginAView

/**
 * 登录实现
 *
 */
class LoginAPresenterImpl(_context: Context, private val _view: ILoginAView) :
    BasePresenter<ILoginAModel, ILoginAView>(
        _context, _view), ILoginAPresenter
{
    /**
     * 获取model
     */
    override fun onGetModel(): ILoginAModel
    {
        return LoginAModelImpl(UserService::class.java)
    }

    override fun getCode(phone: String)
    {
        // Both outcomes hide the wait dialog and report through onGetCode: true with a fixed
        // sent-successfully text, or false with the failure text.
        model.onGetCode(phone, object : IResponseCallback<String, String>
        {
            override fun onResponse(response: String?)
            {
                _view.onHideWait()
                _view.onGetCode(true, "发送成功")
            }

            override fun onFailure(failure: String?)
            {
                _view.onHideWait()
                _view.onGetCode(false, failure)
                DLog.e("exception", failure.toString())
            }

        })
    }

    override fun loginPhone(phone: String, code: String)
    {
        model.onLoginPhone(phone, code, object : IResponseCallback<TokenModel, String>
        {
            override fun onResponse(response: TokenModel?)
            {
                // The token is saved before user info is requested, so it is already stored when
                // onGetUserInfo runs; login failures save nothing and show the failure as a toast.
                SPUtil.putValue(_view.onGetContext(), Constant.MODEL_TOKEN_MODEL, response)
                onGetUserInfo("phone")
            }

            override fun onFailure(failure: String?)
            {
                _view.onHideWait()
                _view.onShowToastShort(failure)
                DLog.e("exception", failure.toString())
            }

        })
    }

    override fun oneKeyLogin(token: String)
    {
        model.onOneKeyLogin(token, object : IResponseCallback<TokenModel, String>
        {
            override fun onResponse(response: TokenModel)
            {
                SPUtil.putValue(_view.onGetContext(), Constant.MODEL_TOKEN_MODEL, response)
                // The key tag takes the same finishing path as phone: hide the wait dialog, show a
                // toast, finish.
                onGetUserInfo("key")
            }

            override fun onFailure(failure: String)
            {
                _view.onHideWait()
                _view.onShowToastShort(failure)
                DLog.e("exception", failure.toString())
            }
        })
    }

    /**
     * 第三方登录
     *
     * @param token
     * @param openId
     * @param unioniId
     */
    override fun loginWechat(token: String, openId: String, unioniId: String)
    {
        model.onLoginWechat(token, openId, unioniId, object : IResponseCallback<TokenModel, String>
        {
            override fun onResponse(response: TokenModel?)
            {
                // Unlike the other logins, the wait dialog is hidden here before user info is
                // fetched, and onGetUserInfo's failure branch does nothing more for weChat, so a
                // failed user info fetch after WeChat login leaves the view with no further call.
                _view.onHideWait()
                SPUtil.putValue(_view.onGetContext(), Constant.MODEL_TOKEN_MODEL, response)
                onGetUserInfo("weChat")
            }

            override fun onFailure(failure: String?)
            {
                _view.onHideWait()
                _view.onShowToastShort(failure)
                DLog.e("exception", failure.toString())
            }

        })
    }


    override fun onLogout()
    {
        model.onLogout(object : IReceivedListener<String>
        {
            override fun onSucceed(result: String)
            {
                // The token is removed through the base presenter's context, and only on success;
                // a failed logout keeps the token, and the user info entry is kept in both cases.
                SPUtil.remove(context, Constant.MODEL_TOKEN_MODEL)
            }

            override fun onFailed(reason: String)
            {
            }

        })
    }

    /**
     * 获取用户资料
     *
     */
    override fun onGetUserInfo(type: String)
    {
        model.onGetUserInfo(object : IResponseCallback<UserInfoBean, String>
        {
            override fun onResponse(response: UserInfoBean?)
            {
                // User info is stored under the UserInfoBean simple name, the same key
                // InvitationAPresenterImpl reads when building invite links.
                SPUtil.putValue(context, UserInfoBean::class.java.simpleName, response)
                // Any other type only stores the user info and calls nothing on the view.
                when (type)
                {
                    "key", "phone" ->
                    {
                        _view.onHideWait()
                        _view.onShowToastShort("登录成功")
                        _view.onFinish()
                    }
                    "weChat" ->
                    {
                        _view.onWeChatLoginResult()
                    }
                }
            }

            override fun onFailure(failure: String?)
            {
                // A failure is logged. The token saved by the login step is kept. For "key" and
                // "phone" the wait dialog is hidden and the failure is shown.
                if (type == "key" || type == "phone")
                {
                    _view.onHideWait()
                    _view.onShowToastShort(failure)
                }
                DLog.d("exception", failure.toString())
            }

        })
    }
}
