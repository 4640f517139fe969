/*
 * Declares Retrofit endpoints for the account area: app configuration, withdrawal info and
 * submission, image upload, paged red-packet lists and red-packet selection. Each method only
 * describes a request; Retrofit builds the implementation, and the returned Call sends nothing
 * until it is executed or enqueued.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.body.WithdrawalBean;
import com.zalvatix.common.network.responses.AppConfigurationResponse;
import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.RedPacketBean;
import com.zalvatix.common.network.responses.ResponsePage;
import com.zalvatix.common.network.responses.UploadResponse;
import com.zalvatix.common.network.responses.WithDrawalBasicInfoBean;
import com.zalvatix.common.network.responses.mine.SelectRedPacketResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MineService {

    /**
     * 获取App配置
     */
    @POST("/api/v1/common/config")
    Call<BaseResponse<AppConfigurationResponse>> onGetAppConfiguration();

    /**
     * The WithdrawalBean is serialized whole into the request body by the configured converter.
     * The payload is typed Object, so callers read only the BaseResponse envelope.
     */
    @POST("/api/v1/account/newwithdraw")
    Call<BaseResponse<Object>> onWithdrawalResult(@Body WithdrawalBean bean);

    @POST("/api/v1/account/withdrawInfo")
    Call<BaseResponse<WithDrawalBasicInfoBean>> onGetBasicInfo();

    /**
     * The key part is sent under the name key. The file part carries its own name and headers
     * inside MultipartBody.Part, which is why its annotation has no name.
     */
    @Multipart
    @POST("/api/v1/common/uploadImage")
    Call<BaseResponse<UploadResponse>> onApplyImage(@Part("key") RequestBody key,
                                                    @Part MultipartBody.Part files);

    /**
     * page and type are appended to the URL query string rather than sent as a form body, even
     * though the method is POST.
     */
    @POST("/api/v1/user/redbagList")
    Call<BaseResponse<ResponsePage<RedPacketBean>>> onGetRedPacketData(@Query("page") int page, @Query("type") String type);

    @FormUrlEncoded
    @POST("/api/v1/articles/getRedbag")
    Call<BaseResponse<SelectRedPacketResponse>> onGetSelectRedPacket(@Field("coin")String coin);
    
    
}
