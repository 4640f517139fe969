package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.model.TokenModel
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.UserInfoBean

//登录和注册的数据接口
interface ILoginAModel {
    //获取验证
    fun onGetCode(
        phone: String,
        listener: IResponseCallback<String, String>,
    )

    //登录获取token
    fun onLoginPhone(
        phone: String,
        code: String,
        listener: IResponseCallback<TokenModel, String>,
    )
    //登录获取token
    fun onOneKeyLogin(
        token: String,
        listener: IResponseCallback<TokenModel, String>,
    )

    //用户信息
    fun onGetUserInfo(
        listener: IResponseCallback<UserInfoBean, String>,
    )

    //微信登录
    fun onLoginWechat(
        token: String, openId: String, unionId: String,
        listener: IResponseCallback<TokenModel, String>,
    )
    //安全退出
    fun onLogout(listener: IReceivedListener<String>)
}
