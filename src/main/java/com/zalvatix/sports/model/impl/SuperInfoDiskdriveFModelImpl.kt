/*
 * Loads disk-drive data for a unionId and year from DataService and returns it through an
 * IResponseCallback. onGetDiskDriveCollection enqueues the Retrofit call, so the result arrives
 * asynchronously. Only a code-200 body delivers data to onResponse; every other outcome becomes a
 * String passed to onFailure. The class keeps no state, so repeated or overlapping calls do not
 * affect each other.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.SuperInfoDiskdriveBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ISuperInfoDiskdriveFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SuperInfoDiskdriveFModelImpl constructor(service: Class<DataService>) :
    BaseModel<DataService>(service), ISuperInfoDiskdriveFModel {

    override fun onGetDiskDriveCollection(
        unionId: String?,
        year: String?,
        callback: IResponseCallback<SuperInfoDiskdriveBean, String>
    ) {
        // Both unionId and year are nullable and are passed unchanged, in that order, to
        // onGetDiskdriveCollection.
        getService().onGetDiskdriveCollection(unionId, year).enqueue(object : Callback<BaseResponse<SuperInfoDiskdriveBean>> {
            override fun onFailure(
                call: Call<BaseResponse<SuperInfoDiskdriveBean>>,
                t: Throwable
            ) {
                // A null throwable message falls back to toString.
                callback.onFailure(t.message ?: t.toString())
            }

            // There are three failure routes: the transport error message, the HTTP status
            // message (also for a 2xx reply without a body), or the body msg when code is not 200.
            override fun onResponse(
                call: Call<BaseResponse<SuperInfoDiskdriveBean>>,
                response: Response<BaseResponse<SuperInfoDiskdriveBean>>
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
