/*
 * Declares a status read and two account-binding calls; every call returns Unit.
 */
package com.zalvatix.sports.presenter.inter

interface IAccountSecurityAPresenter {
    fun onGetBindStatus()
    fun onBindWechat(openId: String, token: String)
    fun onBindAliAccount(aliInfo: String)
}
