/*
 * Pages through channel results for a keyword search on the community service. onGetList chooses
 * page 1 for a refresh or one past the stored page for a load-more, then enqueues the call. A
 * success needs a successful HTTP status, a body and a body code of 200; it stores the page and
 * hands over the list, and other outcomes reach onFailure as a message. The one counter serves
 * every keyword used on the instance.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.community.CommunitySearchChannelBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunitySearchChannelFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommunitySearchChannelFModelImpl(
        service: Class<CommunityService>
): BaseModel<CommunityService>(service), ICommunitySearchChannelFModel {


    /**
     * Last page loaded successfully, starting at 1; a load-more with page at 3 asks for page 4.
     */
    private var page = 1

    override fun onGetList(more: Boolean, keyword: String?, callback: IResponseCallback<List<CommunitySearchChannelBean>, String>) {
        // Refresh asks page 1, and each load-more the next one, with the counter moved only once
        // the request succeeds.
        val next = if (more) page + 1 else 1
        // keyword may be null and goes to the service unchanged together with the chosen page.
        service.onGetSearchChannelData(keyword, next)
                .enqueue(object : Callback<BaseResponse<ResponsePage<CommunitySearchChannelBean>>>{
                    override fun onFailure(call: Call<BaseResponse<ResponsePage<CommunitySearchChannelBean>>>, t: Throwable) {
                        // A Throwable without a message reports its toString instead.
                        callback.onFailure(t.message ?: t.toString())

                    }

                    override fun onResponse(call: Call<BaseResponse<ResponsePage<CommunitySearchChannelBean>>>, response: Response<BaseResponse<ResponsePage<CommunitySearchChannelBean>>>) {
                        if(response.isSuccessful){
                            // A successful status without a body reaches onFailure with the HTTP
                            // message.
                            response.body()?.let {
                                if(it.code == 200){
                                    // Setting page only after the code check means a server-side
                                    // error leaves the counter where it was.
                                    page = next
                                    // Null data at either level reaches the callback as null, not
                                    // as an empty list.
                                    callback.onResponse(it.data?.data as List<CommunitySearchChannelBean>?)
                                }else{
                                    callback.onFailure((it.msg))
                                }
                            } ?: callback.onFailure(response.message())
                        }else{
                            callback.onFailure(response.message())
                        }
                    }

                })
    }

}
