package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.body.CommunityPublishPostBody
import com.zalvatix.common.network.responses.UploadResponse
import okhttp3.MultipartBody

interface ICommunityPublishPostAModel {
    /**
     * The publish result type is Any; image upload is a separate call taking a multipart part.
     */
    fun onGetPublishPost(
        body: CommunityPublishPostBody,
        listener: IResponseCallback<Any, String>
    )

    fun onGetImageInfo(
        file: MultipartBody.Part,
        callback: IResponseCallback<UploadResponse, String>
    )
}
