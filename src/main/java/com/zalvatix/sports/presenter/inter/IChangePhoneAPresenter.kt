/*
 * Code request takes the phone; submit takes the new phone and the received code.
 */
package com.zalvatix.sports.presenter.inter

interface IChangePhoneAPresenter {
    /*
    * 获取验证码
    * */
    fun onSendCode(phone:String)
    /*
    * 提交更换手机号
    * */
    fun onSubmit(newPhone:String,code:String)
}
