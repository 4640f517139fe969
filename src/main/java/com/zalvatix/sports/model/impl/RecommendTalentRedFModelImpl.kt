/*
 * Fetches paged "even red" lists for football and basketball from RecommendService and passes each
 * page's items to an IResponseCallback. Each sport has its own page counter. The next page number
 * is computed into a local value and written back to the counter only inside a reply whose code is
 * 200. As a result, the counter always holds the last page that loaded successfully.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedBasketballBean
import com.zalvatix.common.network.responses.recommend.RecommendTalentEvenRedFootballBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendTalentRedFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendTalentRedFModelImpl : BaseModel<RecommendService>, IRecommendTalentRedFModel {

    /**
     * Last football page that loaded with code 200. It starts at 1, so a first call with more=true
     * asks for page 2.
     */
    private var pageFootball = 1
    /**
     * Basketball counterpart of pageFootball, updated only by onGetBasketballEvenRed.
     */
    private var pageBasketball = 1

    constructor(service: Class<RecommendService>) : super(service)

    override fun onGetFootballEvenRed(
        more: Boolean,
        callback: IResponseCallback<List<RecommendTalentEvenRedFootballBean>, String>
    ) {
        // more=false resets to page 1, and more=true adds one. For example, false then true then
        // true fetches pages 1, 2, 3. The page is the only query argument here, and it is kept
        // only once the request succeeds.
        val page = if (more) 1 + pageFootball else 1
        getService().onGetFootballEvenRed(page)
            .enqueue(object : Callback<BaseResponse<ResponsePage<RecommendTalentEvenRedFootballBean>>?> {

                override fun onFailure(call: Call<BaseResponse<ResponsePage<RecommendTalentEvenRedFootballBean>>?>, t: Throwable) {
                    // A Throwable's message can be null, so toString() is used instead to give the
                    // callback a non-null text.
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<ResponsePage<RecommendTalentEvenRedFootballBean>>?>,
                    response: Response<BaseResponse<ResponsePage<RecommendTalentEvenRedFootballBean>>?>
                ) {
                    if (response.isSuccessful) {
                        // A successful HTTP reply can still carry a null body, which is reported
                        // with the HTTP message.
                        val body = response.body()
                        if (body != null) {
                            if (body.code == 200) {
                                // The page is stored here rather than before the request. An HTTP
                                // error, a null body or a non-200 code therefore leaves the
                                // counter unchanged, so the next more=true call asks for the same
                                // page again.
                                pageFootball = page
                                // If the page or its inner list is missing, the callback receives
                                // null.
                                callback.onResponse(body.data?.data as List<RecommendTalentEvenRedFootballBean>?)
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

    /**
     * Uses the same rule as the football method, on pageBasketball. For example, with
     * pageBasketball at 2, more=true asks for page 3, and 3 is stored only if that reply's code is
     * 200.
     */
    override fun onGetBasketballEvenRed(
        more: Boolean,
        callback: IResponseCallback<List<RecommendTalentEvenRedBasketballBean>, String>
    ) {
        // The page is kept in a local value so that a failed request never changes pageBasketball.
        val page = if (more) 1 + pageBasketball else 1
        getService().onGetBasketballEvenRed(page)
            .enqueue(object : Callback<BaseResponse<ResponsePage<RecommendTalentEvenRedBasketballBean>>> {
                override fun onFailure(
                    call: Call<BaseResponse<ResponsePage<RecommendTalentEvenRedBasketballBean>>>,
                    t: Throwable
                ) {
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<ResponsePage<RecommendTalentEvenRedBasketballBean>>>,
                    response: Response<BaseResponse<ResponsePage<RecommendTalentEvenRedBasketballBean>>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (body.code == 200) {
                                // The page is committed only on code 200. Every other reply leaves
                                // the basketball counter where it was.
                                pageBasketball = page
                                callback.onResponse(body.data?.data as List<RecommendTalentEvenRedBasketballBean>?)
                            } else {
                                // Non-200 codes report the server's msg to the caller.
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
