/*
 * Fetches paged lists of RecommendTalentGeneralBean for football and basketball from
 * RecommendService and passes each page's items to an IResponseCallback. Each sport keeps its own
 * page counter, so paging one sport never moves the other. The caller asks for the first page with
 * more=false and for the next page with more=true. Each reply is checked in three steps: the HTTP
 * status, whether a body is present, and then the body's code, where only 200 counts as success.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendTalentOddsFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendTalentOddsFModelImpl : BaseModel<RecommendService>, IRecommendTalentOddsFModel {

    /**
     * Page number of the last football request. It starts at 1 and is read and written only by
     * onGetFootball.
     */
    private var pageFootball = 1
    /**
     * Page number of the last basketball request, kept separate from pageFootball.
     */
    private var pageBasketball = 1

    constructor(service: Class<RecommendService>) : super(service)

    override fun onGetFootball(
        more: Boolean,
        type: String,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<RecommendTalentGeneralBean>, String>
    ) {
        // The counter is updated before the request is enqueued. For example, more=false, true,
        // true sends pages 1, 2 and 3, and a later more=false goes back to page 1.
        pageFootball = if (more) 1 + pageFootball else 1
        getService().onGetFootball(type, is_recommend, username, pageFootball)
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
                        // A successful HTTP reply can still carry a null body. That case is
                        // reported with the HTTP message.
                        val body = response.body()
                        if (body != null) {
                            if (body.code == 200) {
                                // The callback receives the inner data list of the ResponsePage.
                                // If the page or its list is missing, null is passed.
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

    override fun onGetBasketball(
        more: Boolean,
        type: String,
        is_recommend: String,
        username: String,
        callback: IResponseCallback<List<RecommendTalentGeneralBean>, String>
    ) {
        // Uses the same paging rule as football, on the basketball counter. For example, after
        // pages 1 and 2, more=true asks for page 3.
        pageBasketball = if (more) 1 + pageBasketball else 1
        getService().onGetBasketball(type, is_recommend, username, pageBasketball)
            .enqueue(object : Callback<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>?> {

                override fun onFailure(call: Call<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>?>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>?>,
                    response: Response<BaseResponse<ResponsePage<RecommendTalentGeneralBean>>?>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (body.code == 200) {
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
}
