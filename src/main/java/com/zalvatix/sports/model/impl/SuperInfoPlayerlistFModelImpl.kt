/*
 * Fetches a player list for a union and year through the Retrofit DataService held by BaseModel,
 * and reports the outcome to an IResponseCallback. The request is queued asynchronously. Data
 * reaches the listener only for an HTTP 2xx reply whose body is non-null and whose envelope code
 * is 200; every other outcome becomes a text message.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.SuperInfoPlayerBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ISuperInfoPlayerlistFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SuperInfoPlayerlistFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service), ISuperInfoPlayerlistFModel {

    /**
     * Both arguments go to the service unchanged, nulls included, and the method returns before
     * any reply arrives.
     */
    override fun onGetPlayerListCollection(unionId: String?, year: String?, listener: IResponseCallback<SuperInfoPlayerBean, String>) {
        service.onGetPlayerCollection(unionId, year).enqueue(object : Callback<BaseResponse<SuperInfoPlayerBean>> {
            override fun onFailure(call: Call<BaseResponse<SuperInfoPlayerBean>>, t: Throwable) {
                // Network or conversion errors forward the throwable's message, or its text when it has none.
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<SuperInfoPlayerBean>>, response: Response<BaseResponse<SuperInfoPlayerBean>>) {
                if (response.isSuccessful) {
                    // apply returns the body itself, so the elvis fallback runs only when the body
                    // is null, for example on an empty 2xx reply.
                    response.body()?.apply {
                        if (this.code == 200) {
                            listener.onResponse(data)
                        } else {
                            listener.onFailure(msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    listener.onFailure(response.message())
                }
            }
        })
    }
}
