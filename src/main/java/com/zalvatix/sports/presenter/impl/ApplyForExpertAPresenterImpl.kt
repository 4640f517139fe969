/*
 * Runs the apply-to-become-expert flow through a model built on ApplyExpertService. There are
 * three requests: load existing application details, submit the ApplyExpertBody, and upload one
 * image part. Each one shows a wait dialog and hides it on both outcomes. Details and upload
 * results go to the view. Submission is reduced to a true or false flag for onApplyExpert.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.body.ApplyExpertBody
import com.zalvatix.common.network.body.ExpertDetailsBean
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.services.ApplyExpertService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.ApplyForExpertAModelImpl
import com.zalvatix.sports.model.inter.IApplyForExpertAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IApplyForExpertAPresenter
import com.zalvatix.sports.view.inter.IApplyForExpertAView

import okhttp3.MultipartBody

/**
 * 申请成为专家  Presenter实现
 */
class ApplyForExpertAPresenterImpl(context: Context,view: IApplyForExpertAView)
    :BasePresenter<IApplyForExpertAModel, IApplyForExpertAView>(context,view),IApplyForExpertAPresenter{

    override fun onGetModel(): IApplyForExpertAModel {
        return ApplyForExpertAModelImpl(ApplyExpertService::class.java)
    }

    override fun onApplyExpertDetails() {
        // The wait text here is a fixed literal, while the image upload uses R.string.loading.
        view.onShowWait("请稍等...",null)
        model.onGetApplyDetails(object :IResponseCallback<ExpertDetailsBean,String>{
            override fun onFailure(failure: String) {
                view.onHideWait()
                // On failure onApplyDetails is not called, so the form keeps whatever it already
                // shows.
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: ExpertDetailsBean) {
                view.onHideWait()
                view.onApplyDetails(response)
            }

        })
    }

    override fun onApplyExpert(body: ApplyExpertBody) {
        view.onShowWait("请稍等...",null)
        // The response type is Any, and its content is ignored; only whether the call succeeded is
        // reported.
        model.onApplyExpert(body,object :IResponseCallback<Any,String>{
            override fun onResponse(response: Any) {
                view.onHideWait()
                view.onApplyExpert(true)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                // false tells the view the submission did not go through. The reason is logged,
                // not shown.
                view.onApplyExpert(false)
                DLog.d("exception",failure.toString())
            }
        })
    }

    /**
     * file is a multipart part built by the caller and sent as is.
     */
    override fun onApplyImageBody(file: MultipartBody.Part) {
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        model.onGetImageInfo(file,object: IResponseCallback<UploadResponse,String>{
            override fun onFailure(failure: String) {
                view.onHideWait()
                // Unlike the other two requests, an upload failure is shown to the user as a
                // toast.
                view.onShowToastShort(failure)
            }

            override fun onResponse(response: UploadResponse) {
                view.onHideWait()
                // The UploadResponse is handed back as received so the view can use the uploaded
                // image data.
                view.onApplyImage(response)
            }

        })
    }
}
