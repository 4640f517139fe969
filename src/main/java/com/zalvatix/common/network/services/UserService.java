/*
 * Declares the Retrofit endpoints for user accounts: configuration, phone, one-key and third-party
 * login, account binding, token refresh, profile and phone changes, messages and unread counts,
 * expense history, follow, and logout. The login calls return a TokenModel, while binding, logout
 * and similar actions return an untyped Object payload. onGetUpdateData is the only GET; every
 * other call is a POST.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.model.TokenModel;
import com.zalvatix.common.network.responses.AppConfigurationResponse;
import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.InboxBean;
import com.zalvatix.common.network.responses.MsgNumberResponse;
import com.zalvatix.common.network.responses.RecordsConsumptionResponse;
import com.zalvatix.common.network.responses.ResponsePage;
import com.zalvatix.common.network.responses.UserInfoBean;
import com.zalvatix.common.network.responses.WABindStatusResponse;
import com.zalvatix.common.network.responses.home.UpdateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several endpoints here also appear in other services: common/config in MineService and
 * WelcomeService, and follow/foucs in PersonalCenterService. The refreshToken path here differs
 * from the newRefreshToken path used by WelcomeService.
 */
public interface UserService {

    /**
     * 获取App配置
     */
    @POST("/api/v1/common/config")
    Call<BaseResponse<AppConfigurationResponse>> onGetAppConfiguration();

    /**
     * 绑定微信
     */
    @POST("/api/v1/setting/bindWechat")
    @FormUrlEncoded
    Call<BaseResponse<Object>> onBindWechat(@Field("openid") String openid, @Field("access_token") String access_token, @Field("token") String token);

    /**
     * 获取绑定状态
     */
    @POST("/api/v1/setting/getSettingInfo")
    Call<BaseResponse<WABindStatusResponse>> onGetBindStatus();

    /**
     * 获取系统通知消息
     */
    @FormUrlEncoded
    @POST("/api/v1/user/messageList")
    Call<BaseResponse<InboxBean>> onGetMessages(@Field("page") int page, @Field("is_system") int is_system);


    /**
     * 微信登录
     *
     * @param accessToken accessToken
     * @param openId      openId
     * @param unionID     unionID
     */
    @FormUrlEncoded
    @POST("/api/v1/wxloginUn")
    Call<BaseResponse<TokenModel>> onLoginWechat(@Field("access_token") String accessToken, @Field("openid") String openId, @Field("unionid") String unionID);

    /**
     * 绑定支付宝账号
     *
     * @param aliInfo 支付宝账号信息
     */
    @FormUrlEncoded
    @POST("/api/v1/setting/bindAli")
    Call<BaseResponse<Object>> onBindAliAccount(@Field("aliInfo") String aliInfo);

    /**
     * 获取系统通知
     */
    @POST("/api/v1/mes/mes")
    Call<BaseResponse<InboxBean>> onGetNotification(@Query("page") int page);

    /**
     * 手机号登录获取验证码
     *
     * @param phone phone
     */
    @FormUrlEncoded
    @POST("/api/v1/sendsms")
    Call<BaseResponse<Object>> onGetCode(@Field("mobile") String phone);

    /**
     * 手机号登录
     *
     * @param phone phone
     * @param code  所输入验证码
     */
    @FormUrlEncoded
    @POST("/api/v1/smslogin")
    Call<BaseResponse<TokenModel>> onLoginPhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * 退出登录
     */
    @POST("/api/v1/logout")
    Call<BaseResponse<Object>> onLogout();

    /**
     * 获取更新包
     * @param channelName 渠道名
     */
    @GET("/api/v1/common/getChannelPackage")
    Call<BaseResponse<UpdateBean>> onGetUpdateData(@Query("package_name")String channelName);

    /**
     * 一键登录
     * @param loginToken 登录token
     */
    @FormUrlEncoded
    @POST("/api/v1/logintoken")
    Call<BaseResponse<TokenModel>> onOneKeyLogin(@Field("logintoken")String loginToken);

    /**
     * Sends the same phone and code form fields as onLoginPhone, but to a separate update path.
     */
    @FormUrlEncoded
    @POST("/api/v1/modificaton/mobileupdate")
    Call<BaseResponse<Object>> onChangePhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * type and value are sent as two plain form strings, and the interface does no checking of
     * either.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/repair")
    Call<BaseResponse<Object>> onChangeUserInfo(@Field("type") String type, @Field("value") String value);

    @POST("/api/v1/user/getInfo")
    Call<BaseResponse<UserInfoBean>> onGetUserInfo();

    /**
     * 刷新Token
     */
    @POST("/api/v1/refreshToken")
    Call<BaseResponse<TokenModel>> onRefreshToken(@Query("token") String token);

    /**
     * 获取消费历史记录
     *
     * @param page 分页
     */
    @FormUrlEncoded
    @POST("/api/v1/account/getData")
    Call<BaseResponse<ResponsePage<RecordsConsumptionResponse>>> onGetExpenseHistories(@Field("page") int page);

    /**
     * Returns the same payload type as onGetExpenseHistories, but adds account_type as an int form
     * field before page. Both ints are converted to decimal text.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/getAccountData")
    Call<BaseResponse<ResponsePage<RecordsConsumptionResponse>>> onGetExpenseSortHistories(@Field("account_type")int type, @Field("page") int page);


    /**
     * 关注或取关
     * @param userId 被关注用户ID
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("/api/v1/follow/foucs")
    Call<BaseResponse<Object>> onFollowOrCancel(@Field("foucsid") String userId, @Field("type") String type);

    /**
     * 消息未读数量
     */
    @POST("/api/v1/user/messageNum")
    Call<BaseResponse<MsgNumberResponse>> onGetUnreadNumber();

    /**
     * Takes no arguments and returns an untyped payload. The unread count itself is reported only
     * by onGetUnreadNumber.
     */
    @POST("/api/v1/user/messageRead")
    Call<BaseResponse<Object>> onClearUnread();

}
