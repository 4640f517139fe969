/*
 * Declares a code request, phone, third-party-token and one-key logins, plus user info fetch and
 * logout; all return Unit.
 */
package com.zalvatix.sports.presenter.inter

interface ILoginAPresenter {
    fun getCode(phone:String)

    fun loginPhone(phone:String, code:String)

    /**
     * Takes three non-null strings in the order token, openId, unionId.
     */
    fun loginWechat(token:String,openId:String,unionId:String)

    /*
    * 获取用户信息
    * */
    fun onGetUserInfo(type: String)
    /*
    * 退出登录
    * */
    fun onLogout()

    /**
     * 一键登录
     * @param token String
     */
    fun oneKeyLogin(token: String)
}
