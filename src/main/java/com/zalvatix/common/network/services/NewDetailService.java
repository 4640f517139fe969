/*
 * Declares one form-encoded POST that fetches a news detail by id. The id is sent as a form field,
 * and the result arrives wrapped in BaseResponse.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.NewsDetailResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewDetailService {
    @FormUrlEncoded
    @POST("/api/v1/information/getNewsDetail")
    Call<BaseResponse<NewsDetailResponse>> getNewsDetail(@Field("id") String id);

}
