/*
 * Declares the two calls of the recharge flow: fetching the basic recharge info, then submitting
 * an amount as a form field to the pay endpoint. The pay endpoint's String payload comes back
 * inside BaseResponse.
 */
package com.zalvatix.common.network.services;

import com.zalvatix.common.network.responses.BaseResponse;
import com.zalvatix.common.network.responses.RechargeBasicInfoBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RechargeService {

    /**
     * 微信支付获取基本信息
     */
    @POST("/api/v1/order/rechargeAmount")
    Call<BaseResponse<RechargeBasicInfoBean>> onGetBasicInfo();

    /**
     * 微信支付获取amount
     *
     * @param amount 金额
     */
    @FormUrlEncoded
    @POST("/api/v1/pay/wxpay")
    Call<BaseResponse<String>> onWxPay(@Field("amount") String amount);

}
