/*
 * Fetches one team's data record from DataService and maps Retrofit's outcomes onto a single call
 * of the caller's IResponseCallback. The request is queued asynchronously, so onGetData returns
 * before either callback fires. Success needs a successful HTTP status, a non-null body and a body
 * code of exactly 200.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.data.TeamADataBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ITeamInfoDataFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamInfoDataFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service),
    ITeamInfoDataFModel {

    override fun onGetData(teamId: String?, callback: IResponseCallback<TeamADataBean, String>) {
        service.onGetTeamListAData(teamId).enqueue(object : Callback<BaseResponse<TeamADataBean>> {

            // Transport errors land here; the throwable's message is used, or its toString when
            // that message is null.
            override fun onFailure(call: Call<BaseResponse<TeamADataBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<TeamADataBean>>,
                response: Response<BaseResponse<TeamADataBean>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // A 2xx response whose body code is not 200, say 500, still counts as a
                        // failure and forwards the server's msg text.
                        if (body.code == 200) {
                            callback.onResponse(body.data)
                        } else {
                            callback.onFailure(body.msg)
                        }
                    } else {
                        callback.onFailure(response.message())
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }

        })
    }

}
