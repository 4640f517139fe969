/*
 * Wraps FootballService calls for one game's data behind IResponseCallback, so each asynchronous
 * Retrofit result ends in exactly one onResponse or onFailure call. Each method builds a Call from
 * the service held by BaseModel and enqueues it. It then sorts the outcome the same way: transport
 * error, non-2xx status, missing body, or a body whose code field is not 200. Only a 2xx reply
 * whose body has code 200 reaches onResponse, with the body's data. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FootballDataBean
import com.zalvatix.common.network.responses.score.FootballDataSameIndexBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballDataFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The service class goes to BaseModel, whose service property is what every method here calls
 * through.
 */
class FootballDataFModelImpl(service: Class<FootballService>) : BaseModel<FootballService>(service), IFootballDataFModel {

    override fun onGetData(gameId: String?, callback: IResponseCallback<FootballDataBean,String>) {
        service.onGetData(gameId)
                .enqueue(object : Callback<BaseResponse<FootballDataBean>> {
                    override fun onFailure(call: Call<BaseResponse<FootballDataBean>>, t: Throwable) {
                        // Network and conversion errors arrive here; a throwable without a message
                        // falls back to toString(), which then gives the class name, so the
                        // failure text is not null.
                        callback.onFailure(t.message ?: t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<FootballDataBean>>, response: Response<BaseResponse<FootballDataBean>>) {
                        // isSuccessful covers HTTP 200 to 299, while the code checked inside is
                        // the server's own field in the body, which can differ from 200 even on an
                        // HTTP 200 reply.
                        if (response.isSuccessful) {
                            // A null body, as with an empty 2xx reply, skips this block and
                            // reaches the elvis branch, which reports the reason phrase.
                            response.body()?.let {
                                if (it.code==200){
                                    callback.onResponse(it.data)
                                }else {
                                    callback.onFailure(it.msg)
                                }
                            } ?: callback.onFailure(response.message())
                        }else {
                            // For a non-2xx status, the HTTP reason phrase is reported, such as
                            // "Not Found" for a 404, and the error body is never read.
                            callback.onFailure(response.message())
                        }
                    }

                })
    }

    override fun onGetSameIndexData(gameId: String?, companyId: String, number: String, callback: IResponseCallback<FootballDataSameIndexBean, String>) {
        // Sends gameId, companyId and number to onGetDataSameIndex and maps the outcome by the
        // same rules as onGetData.
        service.onGetDataSameIndex(gameId, companyId,number)
                .enqueue(object : Callback<BaseResponse<FootballDataSameIndexBean>> {
                    override fun onResponse(call: Call<BaseResponse<FootballDataSameIndexBean>>, response: Response<BaseResponse<FootballDataSameIndexBean>>) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.code==200){
                                    callback.onResponse(it.data)
                                }else {
                                    callback.onFailure(it.msg)
                                }
                            } ?: callback.onFailure(response.message())
                        }else {
                            callback.onFailure(response.message())
                        }
                    }


                    override fun onFailure(call: Call<BaseResponse<FootballDataSameIndexBean>>, t: Throwable) {
                        callback.onFailure(t.message ?: t.toString())
                    }
                })
    }

    override fun onGetSameIndexCompany(gameId: String?, companyId: String, number: String, callback: IResponseCallback<FootballDataSameIndexBean, String>) {
        // Makes the same onGetDataSameIndex call with the same three arguments as
        // onGetSameIndexData and maps it by the same rules, so for equal input both methods
        // produce the same outcome.
        service.onGetDataSameIndex(gameId, companyId,number)
                .enqueue(object : Callback<BaseResponse<FootballDataSameIndexBean>> {
                    override fun onResponse(call: Call<BaseResponse<FootballDataSameIndexBean>>, response: Response<BaseResponse<FootballDataSameIndexBean>>) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.code==200){
                                    callback.onResponse(it.data)
                                }else {
                                    callback.onFailure(it.msg)
                                }
                            } ?: callback.onFailure(response.message())
                        }else {
                            callback.onFailure(response.message())
                        }
                    }


                    override fun onFailure(call: Call<BaseResponse<FootballDataSameIndexBean>>, t: Throwable) {
                        callback.onFailure(t.message ?: t.toString())
                    }
                })
    }
}
