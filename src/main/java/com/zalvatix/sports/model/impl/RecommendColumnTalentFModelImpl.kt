/*
 * Fetches paged lists of talent and super column recommendations from RecommendService, each with
 * an optional game type filter. Both methods follow the same path: pick a page, enqueue the call,
 * then route the Retrofit result to the caller's IResponseCallback as a list or as an error
 * message. Each list keeps its own page cursor, so paging one never moves the other.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.recommend.RecommendColumnSuperBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnTalentBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendColumnTalentFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendColumnTalentFModelImpl(service: Class<RecommendService>) :
    BaseModel<RecommendService>(service), IRecommendColumnTalentFModel {
    /**
     * One-based page of the talent list, replaced only when a talent request returns body code
     * 200.
     */
    private var pageTalent = 1

    /**
     * One-based page of the super list, kept apart from pageTalent and changed only by onGetSuper.
     */
    private var pageSuper = 1

    override fun onGetTalent(
        more: Boolean,
        gameType: String?,
        callback: IResponseCallback<List<RecommendColumnTalentBean>, String>
    ) {
        // A refresh asks page 1 and a load-more the next one, kept only once the request succeeds.
        // So a refresh followed by two load-mores asks for pages 1, 2 and 3.
        val next = if (more) {
            pageTalent + 1
        } else {
            1
        }
        // gameType is passed through as given and may be null. The cursor does not track gameType,
        // so a load-more after a change of filter continues from the old filter's page count.
        service.onGetTalent(next, gameType).enqueue(object : Callback<BaseResponse<ResponsePage<RecommendColumnTalentBean>>> {
            override fun onFailure(
                call: Call<BaseResponse<ResponsePage<RecommendColumnTalentBean>>>,
                t: Throwable
            ) {
                // Falls back to toString when the throwable carries no message.
                callback.onFailure(t.message ?: t.toString())
            }
            override fun onResponse(
                call: Call<BaseResponse<ResponsePage<RecommendColumnTalentBean>>>,
                response: Response<BaseResponse<ResponsePage<RecommendColumnTalentBean>>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // Only body code 200 counts as success. Any other code forwards the
                        // server's msg to onFailure and leaves pageTalent unchanged.
                        if (it.code == 200) {
                            pageTalent = next
                            callback.onResponse(it.data?.data as List<RecommendColumnTalentBean>?)
                        } else {
                            callback.onFailure(it.msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    // A non-2xx status reports the response's HTTP status message rather than any
                    // body text.
                    callback.onFailure(response.message())
                }
            }
        })
    }

    override fun onGetSuper(
        more: Boolean,
        gameType: String?,
        callback: IResponseCallback<List<RecommendColumnSuperBean>, String>
    ) {
        // Same page rule as onGetTalent but on pageSuper. With pageSuper at 4, a load-more asks
        // for page 5 and a refresh asks for page 1.
        val next = if (more) {
            pageSuper + 1
        } else {
            1
        }
        service.onGetSuper(next, gameType).enqueue(object : Callback<BaseResponse<ResponsePage<RecommendColumnSuperBean>>> {
            override fun onFailure(
                call: Call<BaseResponse<ResponsePage<RecommendColumnSuperBean>>>,
                t: Throwable
            ) {
                callback.onFailure(t.message ?: t.toString())
            }
            override fun onResponse(
                call: Call<BaseResponse<ResponsePage<RecommendColumnSuperBean>>>,
                response: Response<BaseResponse<ResponsePage<RecommendColumnSuperBean>>>
            ) {
                if (response.isSuccessful) {
                    // A successful status with a null body falls to the elvis branch and reports
                    // the HTTP message.
                    response.body()?.let {
                        if (it.code == 200) {
                            // Stored before the callback runs, so a load-more started from inside
                            // onResponse already sees the new page.
                            pageSuper = next
                            callback.onResponse(it.data?.data as List<RecommendColumnSuperBean>?)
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
