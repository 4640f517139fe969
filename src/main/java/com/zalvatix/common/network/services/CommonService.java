/*
 * Declares one Retrofit multipart call to the common image-upload path. It sends the description
 * as a part named key and the file as a second part, the same layout used by both onApplyImage
 * methods.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.UploadResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CommonService {

    @Multipart
    @POST("/api/v1/common/uploadImage")
    Call<BaseResponse<UploadResponse>> onUploadFile(@Part("key") RequestBody description,
                                                    @Part MultipartBody.Part file);
}
