/*
 * Declares the Retrofit calls for applying as an expert: uploading an image, submitting an
 * application body, and fetching the application details.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.body.ApplyExpertBody;
import com.zalvatix.common.network.body.ExpertDetailsBean;
import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.UploadResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApplyExpertService {

    /**
     * The part named key carries the description and the second part carries the file; the path
     * starts with a slash, so Retrofit resolves it from the base URL's host root.
     */
    @Multipart
    @POST("/api/v1/common/uploadImage")
    Call<BaseResponse<UploadResponse>> onApplyImage(@Part("key") RequestBody description,
                                                    @Part MultipartBody.Part file);

    @POST("/api/v1/user/newapplyExpert")
    Call<BaseResponse<Object>> onApplyExpert(@Body ApplyExpertBody applyExpertBody);

    @POST("/api/v1/user/newapplyExpertInfo")
    Call<BaseResponse<ExpertDetailsBean>> onApplyExpertDetails();
}
