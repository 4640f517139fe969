/*
 * Changes the user's phone number in two steps through a model built on UserService: onSendCode
 * requests a verification code for a number, and onSubmit sends the new number with that code.
 * Both methods show a wait indicator with the view's loading text and hide it in either callback.
 * Each then reports a success flag and a message to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.ChangePhoneAModelImpl
import com.zalvatix.sports.model.inter.IChangePhoneAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IChangePhoneAPresenter
import com.zalvatix.sports.view.inter.IChangePhoneAView

class ChangePhoneAPresenterImpl(context: Context, view: IChangePhoneAView) :
    BasePresenter<IChangePhoneAModel, IChangePhoneAView>(context, view),
    IChangePhoneAPresenter {
    override fun onGetModel(): IChangePhoneAModel {
        return ChangePhoneAModelImpl(UserService::class.java)
    }

    /**
     * On success the view gets the server's response as the message, and on failure it gets the
     * failure text. onPhoneSetting must therefore accept a null message in both cases.
     */
    override fun onSubmit(newPhone: String, code: String) {
        view.onShowWait(view.onGetContext()!!.getString(R.string.loading), null)
        model.onSubmit(newPhone, code, object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onPhoneSetting(true, response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onPhoneSetting(false, failure)
                DLog.d("exception", failure.toString())
            }
        })
    }

    override fun onSendCode(phone: String) {
        view.onShowWait(view.onGetContext()!!.getString(R.string.loading), null)
        model.onSendCode(phone, object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                // The response is discarded and replaced by a fixed success message.
                view.onGetCode(true, "发送成功")
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onGetCode(false, failure)
                DLog.d("exception", failure.toString())
            }
        })
    }
}
