/*
 * Two calls: a multipart file upload answered with UploadResponse, and a single key/value change
 * of user info answered with a String.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.UploadResponse
import okhttp3.MultipartBody

interface IPersonalProfileAModel {
    fun onUploadFile(file: MultipartBody.Part, callback: IResponseCallback<UploadResponse, String>)

    fun onChangeUserInfo(key: String, value: String, callback: IResponseCallback<String, String>)
}
