/*
 * Runs one keyword search across community content and returns the server's combined result to the
 * caller. The single method enqueues a CommunityService call and maps its outcome onto the
 * callback. A successful HTTP status, a present body and a body code of 200 yield the data, and
 * anything else yields a message. No state is kept, so calls are independent of one another.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.community.CommunitySearchAllResponse
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunitySearchAllFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommunitySearchAllFModelImpl(
        service: Class<CommunityService>
): BaseModel<CommunityService>(service), ICommunitySearchAllFModel {

    override fun onGetSearchAllData(keyword: String?, callback: IResponseCallback<CommunitySearchAllResponse, String>) {
        // keyword may be null and is passed on unchanged; this search has no paging.
        service.onGetSearchAllData(keyword)
                .enqueue(object : Callback<BaseResponse<CommunitySearchAllResponse>>{

                    override fun onResponse(call: Call<BaseResponse<CommunitySearchAllResponse>>, response: Response<BaseResponse<CommunitySearchAllResponse>>) {
                        // An HTTP error, or a successful status with no body, reports the status
                        // message.
                        if (response.isSuccessful){
                            response.body()?.let {
                                if(it.code == 200){
                                    // it.data is handed over as is, so a null payload reaches
                                    // onResponse as null.
                                    callback.onResponse(it.data)
                                }else{
                                    callback.onFailure(it.msg)
                                }
                            } ?: callback.onFailure(response.message())
                        }else{
                            callback.onFailure(response.message())
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse<CommunitySearchAllResponse>>, t: Throwable) {
                        // Network or conversion errors report their message, or the Throwable's
                        // toString when there is none.
                        callback.onFailure(t.message ?: t.toString())
                    }


                })
    }
}
