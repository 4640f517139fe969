/*
 * Fetches a team list for a union and year through the Retrofit DataService held by BaseModel, and
 * hands the outcome to an IResponseCallback. The data reaches the listener only when the HTTP
 * reply is 2xx, its body is non-null and the envelope code is 200.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.SuperInfoTeamBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ISuperInfoTeamlistFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SuperInfoTeamlistFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service), ISuperInfoTeamlistFModel {


    /**
     * Both arguments are passed on unchanged, and the method returns before any reply arrives.
     */
    override fun onGetTeamListCollection(unionId: String?, year: String?, listener: IResponseCallback<SuperInfoTeamBean, String>) {
        service.onGetTeamCollection(unionId, year).enqueue(object : Callback<BaseResponse<SuperInfoTeamBean>> {
            override fun onFailure(call: Call<BaseResponse<SuperInfoTeamBean>>, t: Throwable) {
                // A throwable without a message is passed on as its text.
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<SuperInfoTeamBean>>, response: Response<BaseResponse<SuperInfoTeamBean>>) {
                if (response.isSuccessful) {
                    response.body()?.apply {
                        // An envelope code other than 200, such as 500, reports the body's msg
                        // rather than the HTTP status text.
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
