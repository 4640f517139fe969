/*
 * Loads a team's basic information from DataService and hands it to the caller through
 * IResponseCallback. The queued Retrofit call reports either a transport failure or an HTTP
 * response. The response is then checked in three layers (HTTP status, body presence and body
 * code), and only code 200 counts as success. Each failure path passes a String message.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.data.TeamABasicInfoBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ITeamInformationAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamInformationAModelImpl(service: Class<DataService>) : BaseModel<DataService>(service),
    ITeamInformationAModel {

    /**
     * teamId is forwarded unchanged, null included; the callback is invoked exactly once per
     * request by one of the branches below.
     */
    override fun onGetBasicInfo(teamId: String?, callback: IResponseCallback<TeamABasicInfoBean, String>) {
        service.onGetTeamListABasicInfo(teamId).enqueue(object : Callback<BaseResponse<TeamABasicInfoBean>> {

            override fun onFailure(call: Call<BaseResponse<TeamABasicInfoBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<TeamABasicInfoBean>>,
                response: Response<BaseResponse<TeamABasicInfoBean>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        if (body.code == 200){
                            callback.onResponse(body.data)
                        }else{
                            callback.onFailure(body.msg)
                        }
                    }else{
                        callback.onFailure(response.message())
                    }
                }else{
                    // Non-2xx statuses, such as 404, report response.message(), the HTTP reason
                    // phrase.
                    callback.onFailure(response.message())
                }
            }

        })
    }

}
