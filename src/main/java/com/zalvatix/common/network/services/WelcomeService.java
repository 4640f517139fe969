/*
 * Declares the three calls a launch screen can make: load the app configuration, refresh a token
 * through the newRefreshToken path, and fetch launch ads by sign. The token goes in the URL query
 * string, not in a form body.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.model.TokenModel;
import com.zalvatix.common.network.responses.AppConfigurationResponse;
import com.zalvatix.common.network.responses.AppStartADResponse;
import com.zalvatix.common.network.responses.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WelcomeService {

    /**
     * 获取App配置
     */
    @POST("/api/v1/common/config")
    Call<BaseResponse<AppConfigurationResponse>> onGetAppConfiguration();

    /**
     * 刷新Token
     */
    @POST("/api/v1/newRefreshToken")
    Call<BaseResponse<TokenModel>> onRefreshToken(@Query("token") String token);

    /**
     * 获取启动广告
     *
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("/api/v1/common/getAdver")
    Call<BaseResponse<List<AppStartADResponse>>> onGetBanners(@Field("sign") String type);
}
