/*
 * Declares reading expert apply details, submitting an ApplyExpertBody, and uploading one image as
 * a multipart part that yields an UploadResponse.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.body.ApplyExpertBody
import com.zalvatix.common.network.body.ExpertDetailsBean
import com.zalvatix.common.network.responses.UploadResponse
import okhttp3.MultipartBody

interface IApplyForExpertAModel {
    fun onGetApplyDetails(callback: IResponseCallback<ExpertDetailsBean, String>)
    /**
     * The success type is Any, so callers cannot rely on a particular result shape from this call.
     */
    fun onApplyExpert(
        body: ApplyExpertBody,
        listener: IResponseCallback<Any, String>
    )

    fun onGetImageInfo(
        file: MultipartBody.Part,
        callback: IResponseCallback<UploadResponse, String>
    )
}
