/*
 * Loads RedPacketBean lists page by page from MineService, filtered by an optional type, and
 * reports them through an IResponseCallback. The only state is page, which onGetList reads to pick
 * the next page and sets on a code-200 response. Failures go to onFailure with a message, whether
 * they come from a thrown error, an HTTP error, a missing body or another code.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.RedPacketBean
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.services.MineService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMyRedPacketFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyRedPacketFModelImpl(service: Class<MineService>) : BaseModel<MineService>(service), IMyRedPacketFModel {

    /**
     * Last page that loaded. A first load-more with no prior refresh asks for page 2.
     */
    private var page = 1
    override fun onGetList(more: Boolean, type: String?, callback: IResponseCallback<List<RedPacketBean>, String>) {
        // The counter moves only once the request succeeds, so a failed load-more asks for the
        // same page again. A refresh puts it back to 1.
        val next = if (more) page + 1 else 1

        // type may be null and is passed to the service as is.
        getService().onGetRedPacketData(next, type).enqueue(object : Callback<BaseResponse<ResponsePage<RedPacketBean>>> {
            override fun onFailure(call: Call<BaseResponse<ResponsePage<RedPacketBean>>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<ResponsePage<RedPacketBean>>>, response: Response<BaseResponse<ResponsePage<RedPacketBean>>>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // If a successful response has no body, onFailure gets the HTTP message.
                    body?.run {
                        if (code == 200) {
                            page = next
                            // The cast keeps null, so a missing data level sends null instead of
                            // an empty list.
                            callback.onResponse(body.data?.data as List<RedPacketBean>?)
                        } else callback.onFailure(body.msg)

                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }

        })
    }
}
