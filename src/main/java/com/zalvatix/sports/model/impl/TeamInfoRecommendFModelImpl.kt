/*
 * Requests the player list tied to a team from DataService and reports it through
 * IResponseCallback once the queued call completes. onGetData itself does no waiting; the result
 * arrives later on one of the two Retrofit callbacks below. Only an HTTP success carrying a body
 * with code 200 reaches onResponse; every other outcome becomes a String failure.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.data.TeamAPlayerGoBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ITeamInfoRecommendFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamInfoRecommendFModelImpl(service: Class<DataService>) :
    BaseModel<DataService>(service), ITeamInfoRecommendFModel {

    override fun onGetData(teamId: String?, callback: IResponseCallback<TeamAPlayerGoBean, String>) {

        service.onGetTeamListAPlayerGo(teamId).enqueue(object : Callback<BaseResponse<TeamAPlayerGoBean>> {

            override fun onFailure(call: Call<BaseResponse<TeamAPlayerGoBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<TeamAPlayerGoBean>>,
                response: Response<BaseResponse<TeamAPlayerGoBean>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Server-side rejection: the HTTP layer succeeded, but a code other than
                        // 200 sends the body's msg to onFailure.
                        if (body.code == 200){
                            callback.onResponse(body.data)
                        }else{
                            callback.onFailure(body.msg)
                        }
                    }else{
                        // A successful status with no parsed body falls back to the HTTP reason
                        // phrase.
                        callback.onFailure(response.message())
                    }
                }else{
                    callback.onFailure(response.message())
                }
            }

        })
    }

}
