/*
 * Declares sending a code to a phone number and submitting the new number together with a code.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback

interface IChangePhoneAModel {

    fun onSendCode(phone: String, callback: IResponseCallback<String,String>)
    fun onSubmit(phoneNew:String,code:String,callback: IResponseCallback<String,String>)
}
