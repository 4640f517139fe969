/*
 * Extends IBaseView with a code result that carries a success flag and nullable text, plus a
 * no-argument WeChat login result signal.
 */
package com.zalvatix.sports.view.inter

interface ILoginAView : IBaseView {
    fun onGetCode(isSuccess: Boolean, result: String?)
    fun onWeChatLoginResult()
}
