/*
 * Drives a user's personal center screen: loading the user's home info and following or
 * unfollowing that user. Each of the three actions shows a loading wait, calls the model, and
 * hides the wait in both callbacks. Follow and unfollow share onFollowOrCancel and differ only in
 * the string flag they pass and in what they report back to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.UserHomeInfoBean
import com.zalvatix.common.network.services.PersonalCenterService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.UserPersonalCenterAModelImpl
import com.zalvatix.sports.model.inter.IUserPersonalCenterAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IUserPersonalCenterAPresenter
import com.zalvatix.sports.view.inter.IUserPersonalCenterAView

class UserPersonalCenterAPresenterImpl(context: Context, view: IUserPersonalCenterAView) :
    BasePresenter<IUserPersonalCenterAModel, IUserPersonalCenterAView>(context, view), IUserPersonalCenterAPresenter {
    override fun onGetModel(): IUserPersonalCenterAModel {
        return UserPersonalCenterAModelImpl(PersonalCenterService::class.java)
    }

    override fun onGetInfo(id: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        // On failure the view is never filled, so it keeps whatever it showed before; only the
        // wait is hidden.
        model.onGetUserHomeInfo(id, object : IResponseCallback<UserHomeInfoBean, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: UserHomeInfoBean?) {
                view.onFillInfo(response)
                view.onHideWait()
            }

        })
    }

    override fun onFollow(focusId: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        // onFollow passes "1" to the model and, on success, reports true to onFollowUnFollow. The
        // response string is not used.
        model.onFollowOrCancel(focusId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onFollowUnFollow(true)
            }

        })
    }

    override fun onUnFollow(focusId: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        // onUnFollow passes "2" and reports false. A failure reports nothing, so the view's follow
        // state stays unchanged.
        model.onFollowOrCancel(focusId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onFollowUnFollow(false)
                // Only the unfollow path shows the response text, as a short toast.
                view.onShowToastShort(response)
            }

        })
    }
}
