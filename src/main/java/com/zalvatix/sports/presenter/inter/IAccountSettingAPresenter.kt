/*
 * Declares an update lookup keyed by a package-name string, plus a parameterless logout.
 */
package com.zalvatix.sports.presenter.inter

interface IAccountSettingAPresenter {
    /*
    * 获取版本更新
    * */
    fun onGetUpdate(packageName:String)
    /*
    * 退出登录
    * */
    fun onLogout()
}
