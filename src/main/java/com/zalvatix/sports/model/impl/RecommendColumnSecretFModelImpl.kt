/*
 * Loads one page of column secret recommendations from RecommendService and reports it through an
 * IResponseCallback. A transport failure, an unsuccessful HTTP status, an empty body or a body
 * code other than 200 each end in onFailure with a message string. Only a body code of 200
 * advances the page cursor and delivers the list.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.recommend.RecommendColumnSecretBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendColumnSecretFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendColumnSecretFModelImpl(service: Class<RecommendService>) :
    BaseModel<RecommendService>(service), IRecommendColumnSecretFModel {
    /**
     * One-based page cursor shared by every onGet call. A successful refresh resets it to 1, and
     * each successful load-more advances it.
     */
    private var page = 1

    override fun onGet(
        more: Boolean,
        callback: IResponseCallback<List<RecommendColumnSecretBean>, String>
    ) {
        // A failed request leaves page untouched, so a load-more is retried on the same page. For
        // example, with page at 2 a load-more asks for 3; if that fails, page stays 2 and the next
        // load-more asks for 3 again.
        val next = if (more) {
            page + 1
        } else {
            1
        }
        service.onGetColumnSecret(next).enqueue(object : Callback<BaseResponse<ResponsePage<RecommendColumnSecretBean>>> {
            override fun onFailure(
                call: Call<BaseResponse<ResponsePage<RecommendColumnSecretBean>>>,
                t: Throwable
            ) {
                // A throwable without a message falls back to its toString, so the callback always
                // gets some text.
                callback.onFailure(t.message ?: t.toString())
            }
            override fun onResponse(
                call: Call<BaseResponse<ResponsePage<RecommendColumnSecretBean>>>,
                response: Response<BaseResponse<ResponsePage<RecommendColumnSecretBean>>>
            ) {
                if (response.isSuccessful) {
                    // A successful status with a null body falls through to the elvis branch and
                    // reports the HTTP status message.
                    response.body()?.let {
                        if (it.code == 200) {
                            // Page is stored before the callback runs, so a load-more started from
                            // inside onResponse already sees the new page.
                            page = next
                            // The page payload is cast to a nullable list, so a missing data block
                            // reaches the callback as null.
                            callback.onResponse(it.data?.data as List<RecommendColumnSecretBean>?)
                        } else {
                            callback.onFailure(it.msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }
}
