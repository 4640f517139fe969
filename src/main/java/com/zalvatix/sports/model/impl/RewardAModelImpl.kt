/*
 * Forwards three RewardService requests through Retrofit's asynchronous enqueue and reports each
 * outcome through an IResponseCallback with a String error. The basic-info request hands back the
 * decoded data object. The two reward requests return only the server's msg text on success,
 * because their body type is Any and its data is never read. In every method a non-2xx status
 * yields the HTTP status message, a body code other than 200 yields the body msg, and a transport
 * failure yields the throwable's message. No state is kept between calls.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.RewardBasicInfoResponse
import com.zalvatix.common.network.services.RewardService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRewardAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RewardAModelImpl constructor(service: Class<RewardService>):BaseModel<RewardService>(service),IRewardAModel {
    override fun onGetBasicInfo(id: String, callback: IResponseCallback<RewardBasicInfoResponse, String>) {
        getService().onGetBasicInfo(id).enqueue(object :Callback<BaseResponse<RewardBasicInfoResponse>>{
            override fun onFailure(call: Call<BaseResponse<RewardBasicInfoResponse>>, t: Throwable) {
                // When the throwable has no message, its toString is used, so the callback always
                // gets a non-null error text.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<RewardBasicInfoResponse>>, response: Response<BaseResponse<RewardBasicInfoResponse>>) {
                if (response.isSuccessful) {
                    // A successful status with an empty body falls back to the HTTP status message
                    // as the error.
                    val body = response.body() ?: return callback.onFailure(response.message())
                    if (body.code == 200) {
                        callback.onResponse(body.data)
                    } else callback.onFailure(body.msg)
                } else callback.onFailure(response.message())
            }

        })
    }

    override fun onRewardTo(id: String, coin: String, callback: IResponseCallback<String, String>) {
        getService().onRewardTo(id, coin).enqueue(object :Callback<BaseResponse<Any>>{
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    val body = response.body()!!
                    if (body.code == 200) {
                        // On success the msg text itself is the result, so callers receive the
                        // server's message rather than a payload.
                        callback.onResponse(body.msg)
                    } else callback.onFailure(body.msg)
                } else callback.onFailure(response.message())
            }

        })
    }

    override fun onRewardToRecommend(
        id: String,
        game_type: String,
        money: String,
        callback: IResponseCallback<String, String>
    ) {
        // Arguments go to the service in the order id, game_type, money. The reply is handled the
        // same way as in onRewardTo.
        getService().onRewardToRecommend(id, game_type, money)
            .enqueue(object : Callback<BaseResponse<Any>> {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        if (body.code == 200) {
                            callback.onResponse(body.msg)
                        } else callback.onFailure(body.msg)
                    } else callback.onFailure(response.message())
                }
            })
    }
}
