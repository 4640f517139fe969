/*
 * Contract to load user info and app configuration, log out, and open a contact chat.
 */
package com.zalvatix.sports.presenter.inter

interface IMineFPresenter {

    fun onGetUserInfo()

    fun onGetAppConfiguration()

    fun onLogout()

    fun openContactChat()

}
