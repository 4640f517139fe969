/*
 * Declares the callbacks for a phone change and for a code request, each reporting a success flag
 * and a nullable result string.
 */
package com.zalvatix.sports.view.inter

interface IChangePhoneAView: IBaseView {
    fun onPhoneSetting(isSuccess: Boolean, result: String?)

    fun onGetCode(isSuccess: Boolean, result: String?)
}
