/*
 * Fetches paged RecommendTalentGeneralBean lists for football and basketball through the same
 * RecommendService calls used for general talent lists. The type argument is fixed to "3" instead
 * of being supplied by the caller. Each sport keeps its own page counter, which more=false resets
 * and more=true advances. Each reply goes through checks on the HTTP status, the presence of a
 * body and the body's code before the item list reaches the IResponseCallback.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendTalentSuperFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendTalentSuperFModelImpl : BaseModel<RecommendService>, IRecommendTalentSuperFModel {

    /**
     * Current football page number, set before each request. It starts at 1.
     */
    private var pageFootball = 1
    /**
     * Current basketball page number, independent of the football counter.
     */
    private var pageBasketball = 1

    constructor(service: Class<RecommendService>) : super(service)

    override fun onGetSuperFootball(
        more: Boolean,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<RecommendTalentGeneralBean>, String>
    ) {
        // The counter moves before the call is enqueued. For example, more=false sends page 1, and
        // two further more=true calls send pages 2 and 3.
        pageFootball = if (more) 1 + pageFootball else 1
        // The type is hard-wired to "3", while is_recommend and username are passed through
        // unchanged.
        getService().onGetFootball("3", is_recommend, username, pageFootball)
            .enqueue(object : Callback<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>> {

                override fun onFailure(
                    call: Call<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>>,
                    t: Throwable
                ) {
                    // A Throwable's message can be null, so toString() is used instead to give the
                    // callback a non-null text.
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>>,
                    response: Response<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>>
                ) {
                    if (response.isSuccessful) {
                        // A successful HTTP reply can still carry a null body, which is reported
                        // with the HTTP message.
                        val body = response.body()
                        if (body != null) {
                            if (body.code == 200) {
                                // The callback receives the inner list of the page, or null when
                                // the page or its list is missing.
                                callback.onResponse(body.data?.data as List<RecommendTalentGeneralBean>?)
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

    override fun onGetSuperBasketball(
        more: Boolean,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<RecommendTalentGeneralBean>, String>
    ) {
        // Uses the same paging rule as football, but on the basketball counter only.
        pageBasketball = if (more) 1 + pageBasketball else 1
        // Calls the basketball endpoint with the same fixed type "3" and passes is_recommend and
        // username through unchanged.
        getService().onGetBasketball("3", is_recommend, username, pageBasketball)
            .enqueue(object : Callback<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>> {

                override fun onFailure(
                    call: Call<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>>,
                    t: Throwable
                ) {
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>>,
                    response: Response<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (body.code == 200) {
                                callback.onResponse(body.data?.data as List<RecommendTalentGeneralBean>?)
                            } else {
                                // A reply whose code is not 200 reports the server's msg rather
                                // than the HTTP message.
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
