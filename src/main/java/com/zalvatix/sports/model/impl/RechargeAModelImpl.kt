/*
 * Loads recharge basic info and runs a recharge payment. Paying is a two-step chain: a POST to the
 * recharge order endpoint returns a result string, which is then handed unchanged to the WeChat or
 * Alipay wrapper. Every payment outcome, including errors and cancellation, reaches the caller
 * through onResponse as a coded string such as "WXPay-0" or "Alipay-3". onFailure is used only
 * when the order request itself fails.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.constants.PayType
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.HttpRequest
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.RechargeBasicInfoBean
import com.zalvatix.common.network.services.RechargeService
import com.zalvatix.common.pay.Alipay
import com.zalvatix.common.pay.WXPay
import com.zalvatix.common.utils.App
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRechargeAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 充值
 */
class RechargeAModelImpl(service: Class<RechargeService>) :
    BaseModel<RechargeService>(service), IRechargeAModel {

    /**
     * Calls onResponse with the body's data only when the HTTP call succeeds and the body code is
     * 200. Other body codes report the body msg, and HTTP errors report the status message.
     */
    override fun onGetBasicInfo(callback: IResponseCallback<RechargeBasicInfoBean, String>) {
        service.onGetBasicInfo()
            .enqueue(object : Callback<BaseResponse<RechargeBasicInfoBean>> {
                override fun onResponse(
                    call: Call<BaseResponse<RechargeBasicInfoBean>>,
                    response: Response<BaseResponse<RechargeBasicInfoBean>>
                ) {
                    if (response.isSuccessful) {
                        val baseResponse = response.body()
                        if (baseResponse != null) {
                            if (baseResponse.code == 200) {
                                callback.onResponse(baseResponse.data)
                            } else {
                                callback.onFailure(baseResponse.msg)
                            }
                        }
                    } else {
                        callback.onFailure(response.message())
                    }
                }

                override fun onFailure(call: Call<BaseResponse<RechargeBasicInfoBean>>, t: Throwable) {
                    // Transport failure; falls back to the throwable's string form when its
                    // message is null.
                    callback.onFailure(t.message ?: t.toString())
                }
            })
    }

    /**
     * App.currentActivity must be non-null both when this is called and again when the order reply
     * arrives. Each use goes through !!, so a null activity throws instead of reporting a failure.
     */
    override fun onPay(
        payType: PayType,
        recharge_id: String,
        callback: IResponseCallback<String, String>
    ) {

        // Form fields for the order request; recharge_id is sent exactly as given, with no
        // checking.
        val map = mapOf("pay_type" to payType.value, "recharge_id" to recharge_id)


        HttpRequest.BeginPost(App.currentActivity!!,
            Constant.DOMAIN + "api/v1/order/recharge", map, object : IReceivedListener<String> {
                // result is the order response string and is passed unchanged as the payment data
                // to whichever wrapper matches payType.
                override fun onSucceed(result: String) {
                    when (payType) {
                        PayType.WXPay -> {
                            // WXPay is initialised with the current activity and the WeChat app id
                            // right before each payment; only then is the shared instance asked to
                            // pay.
                            WXPay.init(App.currentActivity!!, Constant.WECHAT_APPID)
                            WXPay.getInstance()
                                .doPay(result, object : WXPay.WXPayResultCallBack {
                                    override fun onError(error_code: Int) {
                                        // Error codes are shifted up by one so they do not collide
                                        // with cancel ("WXPay-1") and success ("WXPay-0"). For
                                        // example, code 1 gives "WXPay-2" and code 3 gives
                                        // "WXPay-4".
                                        when (error_code) {

                                            1 -> {

                                                callback.onResponse("WXPay-${error_code + 1}")
                                                DLog.e("支付", "微信支付未安装微信或微信版本过低")
                                            }

                                            2 -> {

                                                callback.onResponse("WXPay-${error_code + 1}")
                                                DLog.e("支付", "微信支付参数错误")
                                            }

                                            3 -> {

                                                callback.onResponse("WXPay-${error_code + 1}")
                                                DLog.e("支付", "微信支付支付失败")
                                            }


                                        }

                                    }

                                    override fun onCancel() {
                                        // Cancellation is reported as a normal response, not a
                                        // failure, so the caller must inspect the string to tell
                                        // outcomes apart.
                                        callback.onResponse("WXPay-1")
                                        DLog.e("支付", "微信支付支付取消")
                                    }

                                    override fun onSuccess() {
                                        callback.onResponse("WXPay-0")
                                        DLog.e("支付", "微信支付支付成功")
                                    }
                                }

                                )

                        }

                        // A new Alipay wrapper is built for each payment from the current activity
                        // and the order result, and doPay starts it.
                        PayType.AliPay -> {


                            Alipay(App.currentActivity!!, result, object :Alipay.AlipayResultCallBack {
                                override fun onSuccess() {

                                    callback.onResponse("Alipay-0")
                                    DLog.e("支付", "支付宝支付支付成功")
                                }

                                override fun onCancel() {

                                    callback.onResponse("Alipay-1")
                                    DLog.e("支付", "支付宝支付支付取消")
                                }

                                override fun onDealing() {

                                    // "Alipay-2" means the payment is still being processed, not
                                    // that it failed; the caller should treat the outcome as
                                    // pending.
                                    callback.onResponse("Alipay-2")
                                    DLog.e("支付", "支付宝支付支付处理中")
                                }

                                override fun onError(error_code: Int) {
                                    // The mapping does not follow the SDK code order: code 1 gives
                                    // "Alipay-3", code 3 gives "Alipay-4" and code 2 gives
                                    // "Alipay-5". Any other code falls to "Alipay-6".
                                    when (error_code) {

                                        1 -> {

                                            callback.onResponse("Alipay-3")
                                            DLog.e("支付", "支付宝支付支付失败:支付结果解析错误"
                                            )
                                        }

                                        3 -> {

                                            callback.onResponse("Alipay-4")
                                            DLog.e(
                                                "支付", "支付宝支付支付失败:网络连接错误"
                                            )
                                        }

                                        2 -> {

                                            callback.onResponse("Alipay-5")
                                            DLog.e(
                                                "支付", "支付宝支付支付错误:支付码支付失败"
                                            )
                                        }

                                        else -> {

                                            callback.onResponse("Alipay-6")
                                            DLog.e(
                                                "支付", "支付宝支付支付错误"
                                            )
                                        }


                                    }
                                }

                            }).doPay()

                        }

                        else -> {

                        }
                    }


                }

                override fun onFailed(reason: String) {


                    // Only the order request's failure reason reaches onFailure; payment-stage
                    // problems never do.
                    callback.onFailure(reason)


                }

            })


    }

}
