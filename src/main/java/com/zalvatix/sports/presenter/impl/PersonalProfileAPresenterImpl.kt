/*
 * Lets the personal profile screen upload a picture and change user fields through a model built
 * over UserService, with a wait dialog around each request. A successful upload feeds its returned
 * path into onChangeUserInfo under the key head_image, so one avatar change makes two requests in
 * sequence, each with its own wait dialog.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.PersonalProfileAModelImpl
import com.zalvatix.sports.model.inter.IPersonalProfileAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPersonalProfileAPresenter
import com.zalvatix.sports.view.inter.IPersonalProfileAView

import okhttp3.MultipartBody

class PersonalProfileAPresenterImpl(context: Context, view: IPersonalProfileAView) :
    BasePresenter<IPersonalProfileAModel, IPersonalProfileAView>(context, view), IPersonalProfileAPresenter {

    override fun onGetModel(): IPersonalProfileAModel {
        return PersonalProfileAModelImpl(UserService::class.java)
    }

    /**
     * The wait is hidden in both callbacks; on success it is hidden before onChangeUserInfo shows
     * a new one.
     */
    override fun onUploadPicture(file: MultipartBody.Part) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onUploadFile(file, object: IResponseCallback<UploadResponse, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onShowToastShort(failure)
            }

            override fun onResponse(response: UploadResponse?) {
                view.onHideWait()
                // If the response or its path is null, toString yields the text "null", and that
                // text is both logged and sent as the new value.
                DLog.e("修改头像", response?.path.toString())
                // Store the uploaded image path as the user's avatar
                onChangeUserInfo("head_image", response?.path.toString())
            }

        })
    }

    /**
     * The failure branch logs the message, shows it as a short toast, then hides the wait.
     */
    override fun onChangeUserInfo(key: String, value: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onChangeUserInfo(key, value, object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onShowToastShort(failure)
                view.onHideWait()
            }

            override fun onResponse(response: String?) {
                view.onShowToastShort("修改成功")
                // The response body is never read; the view is told the key and value this call
                // sent.
                view.onChangeCompleted(key, value)
                view.onHideWait()
            }
        })
    }
}
