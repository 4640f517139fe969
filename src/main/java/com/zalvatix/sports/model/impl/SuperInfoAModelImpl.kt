/*
 * Fetches year data for a given unionId from DataService and delivers it through an
 * IResponseCallback. onGetYearsCollection enqueues the Retrofit call and maps the reply. A 2xx
 * status with a non-null body whose code is 200 passes data to onResponse. A transport error, a
 * non-2xx status, an empty body or any other code sends a message to onFailure. The class keeps no
 * state.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.SuperInfoYearsBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ISuperInfoAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SuperInfoAModelImpl constructor(service: Class<DataService>) : BaseModel<DataService>(service), ISuperInfoAModel {

    override fun onGetYearsCollection(
        unionId: String?,
        callback: IResponseCallback<SuperInfoYearsBean, String>
    ) {
        // unionId may be null and is forwarded unchanged to the service's onGetYearsInfo.
        getService().onGetYearsInfo(unionId).enqueue(object : Callback<BaseResponse<SuperInfoYearsBean>> {
            override fun onFailure(call: Call<BaseResponse<SuperInfoYearsBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<SuperInfoYearsBean>>,
                response: Response<BaseResponse<SuperInfoYearsBean>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        if (body.code == 200) {
                            callback.onResponse(body.data)
                        } else callback.onFailure(body.msg)
                    } else callback.onFailure(response.message())
                } else callback.onFailure(response.message())
            }
        })
    }
}
